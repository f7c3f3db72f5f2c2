/*
 * Callback contract that delivers an event string and its serial number.
 */
package com.pelbeno.matm.applibrary;

public interface TaskEventInteface
{
	public void getEvent(String sEvent, int SrNo);
}
