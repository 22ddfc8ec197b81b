package com.welviro.handsetmanagementtool.tabs.repeater;

public enum RepeaterError {
	
	//general app errors
	SERIAL_COM_FAILED,
	//repeater errors 
    REPEATER_WRITE_FAILED,
    REAPETER_READ_FAILED,
    //file errors
    FILE_WRITE_FAILED,
    FILE_READ_FAILED,
   /**
    * Reported when the ARI text cannot be converted to bytes, before anything is sent.
    */
   INVALID_ARI;
}
