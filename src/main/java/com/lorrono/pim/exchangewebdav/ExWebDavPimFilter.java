/*
 * Builds the condition text and sort text of a WebDAV query from calls made one at a time. Each
 * filter owns one FilterCriteria, which appends fragments to two Vectors: conditions, operators
 * and brackets go to one, and sort fields with their separators go to the other. The getters join
 * each Vector in insertion order. Three flags record what was added last, so that an AND is
 * inserted automatically between two conditions, after a closing bracket, and before an opening
 * bracket that follows a condition. setOperand wraps failures in ExWebDavPimException, and
 * subclasses supply getFieldItems.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exchangewebdav.util.ExWebDavPimFilterParam;
import com.lorrono.pim.exchangewebdav.util.StringUtility;
import com.lorrono.pim.exchangewebdav.util.WebDavField;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFilter;

import java.util.Vector;

/****************************************************************************
 ** public abstract class ExWebDavPimFilter                                **
 ****************************************************************************/
public
abstract class ExWebDavPimFilter
    implements PimFilter
{
    /****************************************************************************
     ** the private variables                                                  **
     ****************************************************************************/
    private FilterCriteria m_oFilterCriteria = new FilterCriteria();
    
    /****************************************************************************
     ** protected FilterCriteria getFilterCriteria ()                            **
     ****************************************************************************/
    protected
    FilterCriteria getFilterCriteria ()
    {
      // The same instance is returned on every call, so fragments from all calls accumulate for
      // the life of the filter.
      return m_oFilterCriteria;
    }

    /****************************************************************************
     ** public String getWhereString ()                                          **
     ****************************************************************************/
    public
    String getWhereString ()
    {
      // Returns only the joined conditions, without a WHERE keyword, and an empty string if
      // nothing was added.
      return getFilterCriteria().getWhereString();
    }

    /****************************************************************************
     ** public String getOrderByString ()                                        **
     ****************************************************************************/
    public
    String getOrderByString ()
    {
      return getFilterCriteria().getOrderByString();
    }
    
  /**========================================================
   * Adds an operand (AND, OR, brackets) to the filter criteria
   */
  public void setOperand(PimFilterOperandType oPimFilterOperandType)
    throws ExWebDavPimException
  {
    // Any exception from add, including a NullPointerException for a null operand type, is
    // rethrown wrapped in ExWebDavPimException.
    try
    {
      getFilterCriteria().add(oPimFilterOperandType);
    }
    catch(Exception oException)
    {
      throw new ExWebDavPimException(oException);
    }
  }    

    /****************************************************************************
     ** public PimFieldItems getFieldItems ()                                    **
     ****************************************************************************/
    public
    abstract
    PimFieldItems getFieldItems ()
              throws PimException;
    
    
    /****************************************************************************
     ** public class FilterCriteria                                            **
     ****************************************************************************/
    public
    class FilterCriteria
    {
        /****************************************************************************
         ** the private variables                                                  **
         ****************************************************************************/
        private Vector  m_vWhereVector      = new Vector();
        /**
         * Each sort field is stored as the quoted property followed by "*TEMPL*", with separate "
         * , " entries between fields.
         */
        private Vector  m_vOrderVector      = new Vector();
        /**
         * True when the last where fragment is an operator or a bracket, or when nothing has been
         * added, so a condition may follow directly; it starts true so the first condition needs
         * no leading AND.
         */
        private boolean operandAdded        = true;
        /**
         * True only before the first sort field is added, so that field gets no leading separator.
         */
        private boolean commaAdded          = true;
        /**
         * Only CLOSE sets this flag, and AND, OR and OPEN clear it.
         */
        private boolean closeBracketAdded   = false; /* So that you need not give and explixity AND after you close a bracket */
        
        /****************************************************************************
         ** public void add(WebDavField, ExWebDavPimFilterParam, String)           **
         ****************************************************************************/
        public
        void add(WebDavField  oWebDavField, ExWebDavPimFilterParam  oOperator, String  _sValue)
        {
            /* This is to escape the single quote with another sinle quote */
            String sEscapedValue = StringUtility.replace(_sValue, "'", "''");
            
            // The AND call also sets operandAdded, so after ")" the condition is appended on the
            // branch below.
            if(closeBracketAdded)
            {
              add(PimFilterOperandType.AND);
            }
            
            if(operandAdded)
            {
                String completeString = new String();

                // LIKE is a prefix match: the value O'Br becomes 'O''Br%'. If the operator is
                // neither LIKE nor EQUAL, completeString stays empty and that empty fragment is
                // still appended.
                if(oOperator.equals(ExWebDavPimFilterParam.LIKE))
                {
                    completeString = "\""+oWebDavField.getActualNameSpaceWithProperty()+"\" "+
                                     ExWebDavPimFilterParam.LIKE+" '"+sEscapedValue+"%'";
                }
                else if(oOperator.equals(ExWebDavPimFilterParam.EQUAL))
                {
                    // No spaces are placed around the operator here, and the value is matched
                    // whole, so a'b becomes 'a''b'.
                    completeString = "\""+oWebDavField.getActualNameSpaceWithProperty()+"\""+
                                     ExWebDavPimFilterParam.EQUAL+"'"+sEscapedValue+"'";
                }
                
                m_vWhereVector.add(completeString);
                
                // Every condition added through this method also becomes a sort key, so a field
                // added twice appears twice in the order text.
                addOrderBy(oWebDavField);
                
                // Cleared so that the next condition gets an automatic AND first.
                operandAdded=false;
            }
            else
            {
                // When two conditions come in a row, the AND sets operandAdded to true again, so
                // the recursive call takes the branch above and recurses only once.
                add(PimFilterOperandType.AND);
                add(oWebDavField, oOperator, _sValue);
            }
        }

        /****************************************************************************
         ** public void addWithoutOrderBy(WebDavField, ExWebDavPimFilterParam, String) **
         ****************************************************************************/
        public
        void addWithoutOrderBy(WebDavField  oWebDavField, ExWebDavPimFilterParam  oOperator, String  _sValue)
        {
            /* This is to escape the single quote with another sinle quote */
            String sEscapedValue = StringUtility.replace(_sValue, "'", "''");
        
            if(closeBracketAdded)
            {
              add(PimFilterOperandType.AND);
            }
            
            if(operandAdded)
            {
                String completeString = new String();

                if(oOperator.equals(ExWebDavPimFilterParam.LIKE))
                {
                    completeString = "\""+oWebDavField.getActualNameSpaceWithProperty()+"\" "+
                                     ExWebDavPimFilterParam.LIKE+" '"+sEscapedValue+"%'";
                }
                else if(oOperator.equals(ExWebDavPimFilterParam.EQUAL))
                {
                    completeString = "\""+oWebDavField.getActualNameSpaceWithProperty()+"\""+
                                     ExWebDavPimFilterParam.EQUAL+"'"+sEscapedValue+"'";
                }

                // Same as add, except that the field is not appended to the sort list.
                m_vWhereVector.add(completeString);
                operandAdded = false;
            }
            else
            {
                add(PimFilterOperandType.AND);
                addWithoutOrderBy(oWebDavField, oOperator, _sValue);
            }
        }

        /****************************************************************************
         ** public void addOrderBy(WebDavField)                                    **
         ****************************************************************************/
        public
        void addOrderBy(WebDavField  oWebDavField)
        {
            // For any field after the first, the else branch appends " , ", sets the flag and
            // recurses, and the recursive call appends the field and clears the flag again. For
            // example, fields A then B store "A" *TEMPL*, then " , ", then "B" *TEMPL*.
            if( commaAdded )
            {
                m_vOrderVector.add("\""+oWebDavField.getActualNameSpaceWithProperty()+"\" *TEMPL*");
                commaAdded  = false;
            }
            else
            {
                m_vOrderVector.add( " , " );
                commaAdded  = true;
                addOrderBy(oWebDavField);
            }
        }

        /****************************************************************************
         ** public void add(PimFilterOperandType)                                  **
         ****************************************************************************/
        public
        void add(PimFilterOperandType oPimFilterOperandType)
        {
            // AND and OR are stored with surrounding spaces. Every operand type, including one
            // that matches none of the four branches and appends nothing, ends by setting
            // operandAdded, so a condition may follow without another AND.
            if( oPimFilterOperandType.equals(PimFilterOperandType.OR) )
            {
                m_vWhereVector.add(" OR ");
                closeBracketAdded = false;
            }
            else if( oPimFilterOperandType.equals(PimFilterOperandType.AND) )
            {
                m_vWhereVector.add(" AND ");
                closeBracketAdded = false;
            }
            else if( oPimFilterOperandType.equals(PimFilterOperandType.OPEN) )
            {
                // An opening bracket that follows a condition or a ")" gets a leading AND, so a
                // condition followed by OPEN yields "cond AND (".
                if(closeBracketAdded || !operandAdded)
                {
                  add(PimFilterOperandType.AND);
                }
                
                m_vWhereVector.add( "(" );
                closeBracketAdded = false;
            }
            else if( oPimFilterOperandType.equals(PimFilterOperandType.CLOSE) )
            {
                // An explicit AND or OR after this bracket clears the flag again, so no extra AND
                // is inserted in that case.
                m_vWhereVector.add( ")" );
                closeBracketAdded = true;
            }
            operandAdded = true;
        }
        
        /****************************************************************************
         ** Get the Order by String and Where String
         **                                                                        **
         ** Returns a String object containing the entire query                    **
         ****************************************************************************/
        public
        String getOrderByString()
        {
            StringBuffer strb = new StringBuffer();
            // Fragments are joined with nothing between them; all spacing and commas come from the
            // stored fragments themselves.
            for( int i = 0 ; i < m_vOrderVector.size() ; i++ )
            {
                strb.append( m_vOrderVector.elementAt( i ) );
            }
            return strb.toString();
        }
        
        public
        String getWhereString()
        {
            StringBuffer strb = new StringBuffer();
            // Joined the same way as the order text, giving an empty string when no condition or
            // operator has been added.
            for( int i = 0 ; i < m_vWhereVector.size() ; i++ )
            {
                strb.append( m_vWhereVector.elementAt( i ) );
            }
            return strb.toString();
        }
 
    } /* End of Class FilterCriteria */
}
