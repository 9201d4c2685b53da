/*
 * Outcome of a lock attempt: an OK flag that starts true and an error message. It extends
 * Throwable, so it can also be thrown.
 */
package it.zallavo.ag_dogane.dogane.dogana.intra.utility.lock;

public class IntraWebLockResult extends Throwable
{
	private String messaggioErrore = "";
	private boolean lockOK = true;

public IntraWebLockResult()
{

}

public String getMessaggioErrore()
{
   // Never returns null, and strips surrounding blanks.
   return messaggioErrore == null ? "" : messaggioErrore.trim();
}
public void setMessaggioErrore(String param)
{
	messaggioErrore = param;
}
public boolean getLockOK()
{
	return lockOK;
}
public void setLockOK(boolean param)
{
	lockOK = param;
}
}
