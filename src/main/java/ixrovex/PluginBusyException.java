package ixrovex;

public class PluginBusyException extends Exception {

   /**
    * Package-private constructor, so only ixrovex classes can create this exception.
    */
   PluginBusyException( String sError ) {
      super(sError); // Call constructor of parent Exception
   }
}
