/*
 * Joins the WebDAV filter base to the message-filter interface, adding no members.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.interfaces.PimMessageItemFilter;

public abstract class ExWebDavPimMessageItemFilter extends ExWebDavPimFilter implements PimMessageItemFilter {

}
