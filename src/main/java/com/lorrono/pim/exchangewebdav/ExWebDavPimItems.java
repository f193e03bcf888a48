/*
 * Base for item collections that keep one shared cursor, which subclasses move forward, back, to
 * the first or to the last position. The last position comes from the subclass's count.
 */
package com.lorrono.pim.exchangewebdav;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimItems;

public abstract class ExWebDavPimItems implements PimItems {
	/**
	 * Zero-based cursor shared by all four index helpers; starts at the first position.
	 */
	private int index =0;
	protected int getNextIndex(){
		// Increments before returning and has no upper bound, so from 0 the first call gives 1.
		++index;
		return index;
	}
	protected int getLastIndex() throws ExWebDavPimException{
		 try{ 
             // With a count of 5 the cursor becomes 4; a count of 0 sets it to -1.
             index = (getCount() -1);
		 }catch (PimException e){
			 // The cast holds only when getCount throws an ExWebDavPimException; any other
			 // PimException type would raise ClassCastException.
			 throw (ExWebDavPimException)e;
		 }
		 return index;
	}
	protected int getPreviousIndex(){
		--index;
		// Clamped so that stepping back from position 0 stays at 0.
		if(index<0) index =0;
		 return index;
	}
	protected int getFirstIndex(){
		index= 0;
		 return index;
	}

	public abstract PimItem getPreviousItem() throws PimException;
	public abstract PimItem getLastItem() throws PimException;
	public abstract PimItem getNextItem() throws PimException;
	public abstract PimItem getFirstItem() throws PimException;
	public abstract void delete() throws PimException;
	public abstract PimItem addItem() throws PimException;
	public abstract PimItem getItem(String id) throws PimException;
	public abstract PimItem getItem(int itemNumber) throws PimException;
	public abstract int getCount() throws PimException;

}
