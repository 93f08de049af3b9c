/*
 * Reads streams and HTTP entities into byte arrays or strings, copies one stream into another, and
 * looks up localized strings by resource name. Every string reader goes through toByteArray.
 * toString(HttpEntity) takes its charset from the entity's content-encoding header, or UTF-8 when
 * there is none. The two message lookups return the given key or code itself when no resource
 * matches.
 */
package com.torvirix.axiwave.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;

public class Utils {
	
    public static byte[] toByteArray(InputStream is) {
    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
    	byte[] answer = null;
        int len;
 
        try
        {
        	// Reads in 1 KB chunks until read returns 0 or -1; an exception ends the loop and is
        	// swallowed.
        	while( (len = is.read(buffer)) > 0) 
        	    bos.write(buffer, 0, len);
        	
        	answer = bos.toByteArray();
        }
        catch (Exception ex) { }
         
       // Null when reading threw, so any bytes read before the failure are dropped.
       return answer;
    }
        
    public static String toString(InputStream is, String encoding)	{
    	String answer = null;
    	try {
			answer = new String(toByteArray(is), encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return answer;		
    }
        
    public static String toString(InputStream is)	{
    	String answer = null;
    	try {
			answer = new String(toByteArray(is), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return answer;		
    }
    
    public static void copyStream(InputStream input, OutputStream output) throws Exception {
        byte[] buffer = new byte[1024]; 
        int ret;
        // Copies in 1 KB chunks without closing or flushing either stream; read and write
        // exceptions go to the caller.
        while ((ret = input.read(buffer, 0, 1024)) > 0) 
        	output.write(buffer, 0, ret); 
    }
	
	public static String toString(HttpEntity e)
	{
		String contentEncoding = "UTF-8";
		String answer = null;
		    
		// The header value is passed to toString(InputStream, String) as a charset name.
		if(e.getContentEncoding() != null) 
	 	   	contentEncoding = e.getContentEncoding().getValue();
			  
		try {
			answer = Utils.toString(e.getContent(), contentEncoding);
		} catch (Exception e1) {
	 		e1.printStackTrace();
		}
		return answer;
	}

	/**
	 * Returns s1 unchanged when no string resource of that name exists in com.torvirix.axibox, since
	 * getIdentifier gives 0.
	 */
	public static String getMessage(Context c, String s1) {
		String s = s1;
		int i = c.getResources().getIdentifier("com.torvirix.axibox:string/" + s1, null, null);
		
		if (i != 0)
			s = c.getString(i);
		
		return s;
	}
	
	static String getErrorMessage(Context c, String aux, String codeError)
	{
		String msgError = codeError;
		// Tries the most specific key first: for aux "login" and code "42" it looks up
		// error.login.42, then error.42, and otherwise returns "42".
		int    resId     = c.getResources().getIdentifier("com.torvirix.axibox:string/error." + aux + "." + codeError, null, null);

		if (resId != 0){
			msgError = c.getString(resId);
		}
		else{
			resId = c.getResources().getIdentifier("com.torvirix.axibox:string/error." + codeError, null, null);
			
			if (resId != 0){
				msgError = c.getString(resId);	
			}
		}
		
		return msgError;
	}

}
