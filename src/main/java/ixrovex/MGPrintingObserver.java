package ixrovex;

/**
 * Observer that monitors when the printing page is beginning
 * and ending.
 */
public interface MGPrintingObserver
{
	/**
	 * Called back when the Printing page is beginning.
	 *	
	 * @param pageSetup The current page setup information for the page that is
	 * being printed.
	 *
	 * @param printInfo The print information bound to the page that is
	 * being printed.
	 */
	public void onBeginLayout( MGPageSetup pageSetup, MGPrintInfo printInfo);
	
	/**
	 * Called back when the Printing page is ending.
	 * 
	 * @param layout The layout to be printed for the page that is being
	 * printed.
	 * 
	 * @param printInfo The print information bound to the page that is being
	 * printed.
	 */
	public void onEndLayout( MGPrintLayout layout, MGPrintInfo printInfo);
}
