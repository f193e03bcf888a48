/*
 * Holds a field type and a value, both set once by the constructor. getName reads the name from
 * the field type and getValue returns the stored value. The remaining PimFieldItem operations
 * change nothing, and getFieldItems and getID return null.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;

public class ExWebDavPimFieldItem implements PimFieldItem
{
  private PimFieldType m_oPimFieldType;
  private Object m_oValue;

  public ExWebDavPimFieldItem( PimFieldType oPimFieldType, Object oValue )
  {
    m_oPimFieldType = oPimFieldType;
    m_oValue = oValue;
  }

  public void delete()
    throws PimException
  {
  }

  public void delete( boolean bAllInstances )
    throws PimException
  {
    // The flag is ignored, so both delete overloads behave the same.
    delete();
  }   

  public PimFieldItems getFieldItems()
    throws PimException
  {
    return null;
  }   
  
  public String getID()
    throws PimException
  {
    return null;
  }

  public String getName()
    throws PimException
  {
    // Throws NullPointerException if the constructor received a null field type.
    return m_oPimFieldType.getName();
  }

  public Object getValue()
    throws PimException
  {
    return m_oValue;
  }

  public void setName( String szName ) 
    throws PimException
  {
  }  

  public void setValue( Object oValue )
    throws PimException
  {
  }     

  public void update() 
    throws PimException
  {
  }   
}
