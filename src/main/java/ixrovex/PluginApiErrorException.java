package ixrovex;

public class PluginApiErrorException extends Exception {

   /**
    * Package-private constructor, so only ixrovex classes can create this exception.
    */
   PluginApiErrorException( String sError ) {
      super(sError); // Call constructor of parent Exception
   }
}
