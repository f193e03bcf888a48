/*
 * Turns address-book search criteria into an LDAP filter string. Each mapped setter escapes its
 * value and appends one prefix term on its attribute to an ordered list, and getFilterString wraps
 * that list with a clause that limits results to people and groups. Setting the same field twice
 * appends a second term instead of replacing the first. The alternate-name and home setters add no
 * term.
 */
package com.lorrono.pim.jndi;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;

import java.util.Vector;

/**
 * The filter of the directory's address book: each value set is a prefix of
 * its attribute; the values are joined with AND (the default) or OR.
 */
public class JndiPimAddressEntryItemFilter implements PimAddressEntryItemFilter
{
  /**
   * Terms already in "(attr=value*)" form, in the order the setters were called.
   */
  private Vector m_vCriteria = new Vector();
  private PimFilterOperandType m_oPimFilterOperandType = PimFilterOperandType.AND;

  /**
   * A null value adds no term, while "" adds "(attr=*)", which matches any entry that has the
   * attribute.
   */
  private void add(String szAttribute, String szValue)
  {
    if(szValue != null)
    {
      StringBuffer strb = new StringBuffer();
      for(int i = 0; i < szValue.length(); i++)
      {
        char c = szValue.charAt(i);
        // The four LDAP filter special characters are written as a backslash and their hex code,
        // so they match literally. For example setLastName("O(b") gives "(sn=O\28b*)", and "*"
        // becomes "\2a".
        if("*()\\".indexOf(c) != -1)
        {
          strb.append("\\").append(Integer.toHexString(c));
        }
        else
        {
          strb.append(c);
        }
      }
      // The appended "*" makes each value a prefix: setName("Ann") matches "Anna" and "Annette".
      m_vCriteria.add("(" + szAttribute + "=" + strb + "*)");
    }
  }

  /**
   * Returns the LDAP search filter of the people and groups that match
   */
  public String getFilterString()
  {
    String szEntries = "(|(objectClass=person)(objectClass=group))";
    if(m_vCriteria.size() == 0)
    {
      return szEntries;
    }
    // With terms cn Ann and sn Lee and the OR operand, the result is
    // "(&(|(objectClass=person)(objectClass=group))(|(cn=Ann*)(sn=Lee*)))". The outer AND always
    // applies the people-and-groups clause.
    StringBuffer strb = new StringBuffer().append("(&").append(szEntries).append("(")
        .append(PimFilterOperandType.OR.equals(m_oPimFilterOperandType) ? "|" : "&");
    for(int i = 0; i < m_vCriteria.size(); i++)
    {
      strb.append(m_vCriteria.elementAt(i));
    }
    return strb.append("))").toString();
  }

  public void setOperand(PimFilterOperandType pimFilterOperandType) throws PimException
  {
    // Any operand other than AND or OR, including null, is ignored and the previous choice stays.
    if(PimFilterOperandType.AND.equals(pimFilterOperandType) || PimFilterOperandType.OR.equals(pimFilterOperandType))
    {
      m_oPimFilterOperandType = pimFilterOperandType;
    }
  }

  public PimFieldItems getFieldItems() throws PimException
  {
    // Criteria are kept only as filter terms, so there are no field items to return.
    return null;
  }

  public void setName(String name) throws PimException
  {
    // The name matches cn and not displayName, although the entry's getName prefers displayName.
    add("cn", name);
  }

  public void setFirstName(String firstName) throws PimException
  {
    add("givenName", firstName);
  }

  public void setLastName(String lastName) throws PimException
  {
    add("sn", lastName);
  }

  public void setEmailAddress(String emailAddress) throws PimException
  {
    add("mail", emailAddress);
  }

  public void setCompanyName(String companyName) throws PimException
  {
    add("company", companyName);
  }

  public void setTitle(String title) throws PimException
  {
    add("title", title);
  }

  public void setBusinessTelephoneNumber(String businessTelephoneNumber) throws PimException
  {
    add("telephoneNumber", businessTelephoneNumber);
  }

  public void setHomeTelephoneNumber(String homeTelephoneNumber) throws PimException
  {
    add("homePhone", homeTelephoneNumber);
  }

  public void setMobileTelephoneNumber(String mobileTelephoneNumber) throws PimException
  {
    add("mobile", mobileTelephoneNumber);
  }

  public void setBusinessFaxNumber(String businessFaxNumber) throws PimException
  {
    add("facsimileTelephoneNumber", businessFaxNumber);
  }

  public void setBusinessStreet(String businessStreet) throws PimException
  {
    add("streetAddress", businessStreet);
  }

  public void setBusinessCity(String businessCity) throws PimException
  {
    add("l", businessCity);
  }

  public void setBusinessState(String businessState) throws PimException
  {
    add("st", businessState);
  }

  public void setBusinessZip(String businessZip) throws PimException
  {
    add("postalCode", businessZip);
  }

  public void setBusinessCountry(String businessCountry) throws PimException
  {
    add("co", businessCountry);
  }

  /**
   * This setter and the home setters below take no part in the filter: a value passed to them does
   * not narrow the search.
   */
  public void setAlternateFullName(String alternateFullName) throws PimException
  {
  }

  public void setHomeStreet(String homeStreet) throws PimException
  {
  }

  public void setHomeCity(String homeCity) throws PimException
  {
  }

  public void setHomeState(String homeState) throws PimException
  {
  }

  public void setHomeZip(String homeZip) throws PimException
  {
  }

  public void setHomeCountry(String homeCountry) throws PimException
  {
  }
}
