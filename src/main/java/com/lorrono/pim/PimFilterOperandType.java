/*
 * Defines four operands for joining filter criteria: AND, OR, and the grouping pair OPEN and
 * CLOSE. The global address filter's setOperand accepts any of them but keeps none.
 */
package com.lorrono.pim;

/**
 * Holds an operand joining filter criteria.
 */
public class PimFilterOperandType
{
    private String m_szName;

    private PimFilterOperandType(String szName)
    {
        m_szName = szName;
    }

    public String getName()
    {
        return m_szName;
    }

    public String toString()
    {
        return getName();
    }

    final public static PimFilterOperandType AND = new PimFilterOperandType("AND");
    final public static PimFilterOperandType OR = new PimFilterOperandType("OR");
    final public static PimFilterOperandType OPEN = new PimFilterOperandType("OPEN");
    final public static PimFilterOperandType CLOSE = new PimFilterOperandType("CLOSE");
}
