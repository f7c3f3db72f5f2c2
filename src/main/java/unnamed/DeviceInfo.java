/*
 * Collects identifying facts about the Android device: telephony identifiers, the Android ID, the
 * OS release and code name, a current timestamp, the line number and a root check. Instance
 * methods read system services through the Context given to the constructor. The static ones use
 * only Build fields, the clock, the file system and child processes. Failed lookups are reported
 * as DeviceException with an ErrorCodeEnum code. getImei and getSimSerial map only a
 * NullPointerException that way, so a null value from the telephony service is returned as is.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * DeviceInfo is a class having getters for Device Information.
 */

public final class DeviceInfo {
	private Context context; // android context
	
	public DeviceInfo(Context context) {
		this.context = context;
	}

	/**
	 * Returns the Device IMEI Number
	 * @return
	 * @throws DeviceException
	 */
	public final String getImei() throws DeviceException 
	{
	    String imei;
	    
	    try 
	    {
	    	// getSystemService can return null when no telephony service exists. The resulting
	    	// NullPointerException on the next line is what gets mapped to the not-found code.
	    	TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		    imei = telephonyManager.getDeviceId();
		}
	    catch (NullPointerException e) 
		{
			throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_IMEI_NO_NOT_FOUND.toString());
		}
	    
	    return imei;
	}
	
	/**
	 * Returns the Device SIM Serial No
	 * @return
	 * @throws DeviceException
	 */
	public final String getSimSerial() throws DeviceException 
	{
		String simSerial = null;
		
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			simSerial =  telephonyManager.getSimSerialNumber();
		}
		catch (NullPointerException e) 
		{
			throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_SIM_NO_NOT_FOUND.toString());
		}
		
		return simSerial;
	}
	
	/**
	 * Checks the SIM State to validate that the device can get the Telephony Id's
	 * 
	 * @return
	 * @throws DeviceException
	 */
	private String checkSimState() throws DeviceException 
	{
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		
		// Each listed non-ready state throws. Reaching the end means the SIM is ready or in a
		// state not listed here, and the method then returns null.
		switch (telephonyManager.getSimState()) 
		{
			case TelephonyManager.SIM_STATE_ABSENT: 			// 1 
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_ABSENT.toString());
	
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED: 	// 4 
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_NETWORK_LOCKED.toString());
    	
			case TelephonyManager.SIM_STATE_PIN_REQUIRED: 		// 2 
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_PIN_REQUIRED.toString());
    	
			case TelephonyManager.SIM_STATE_PUK_REQUIRED: 		// 3 
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_PUK_REQUIRED.toString());
    	
			case TelephonyManager.SIM_STATE_UNKNOWN: 			// 0 
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_SIM_STATE_UNKNOWN.toString());
	    }
		
		return null;
	}
	
	/**
	 * Returns the Unique Android ID of the Device 
	 * @return
	 * @throws DeviceException
	 */
	public final String getAndroidId() throws DeviceException 
	{
		// Settings.Secure.getString returns null when the setting is absent, and that case is
		// turned into ANDROID_DEVICE_ID_NOT_FOUND.
		String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	    		
	    if(android_id == null)
    	{
    	    throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_ID_NOT_FOUND.toString());
	    }
	    
		return android_id;
	}
	
	/**
	 * Returns the OS Version of the Device
	 * @return
	 * @throws DeviceException
	 */
	public static String getOsVersion() throws DeviceException 
	{
	    String osVersion = Build.VERSION.RELEASE.toString();
	    
	    if(osVersion == null)
	    {
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_OS_VERSION_NOT_FOUND.toString());    			
	    }
	    
		return osVersion;
	}
	
	/**
	 * Returns the OS Name of the Device
	 * @return
	 * @throws DeviceException
	 */
	public static String getOsName() throws DeviceException 
	{   
	    // Each public constant of Build.VERSION_CODES is compared with SDK_INT, and the name of
	    // the matching constant becomes the OS name.
	    Field[] fields = Build.VERSION_CODES.class.getFields();
	    String osName = null;
	    for (Field field : fields) 
	    {
	        String fieldName = field.getName();
	        int fieldValue = -1;

	        try 
	        {
	            // The fields are static, so the object argument is ignored. A field that is not an
	            // int throws IllegalArgumentException, which leaves fieldValue at -1 so it never
	            // matches.
	            fieldValue = field.getInt(new Object());
	        } 
	        catch (IllegalArgumentException iae) 
	        {
	            iae.printStackTrace();
	        } 
	        catch (IllegalAccessException iae) 
	        {
	            iae.printStackTrace();
	        }
	        catch (NullPointerException npe) 
	        {
	            npe.printStackTrace();
	        }
	        
	        catch (ExceptionInInitializerError exception) 
	        {
	            exception.printStackTrace();
	        }

	        if (fieldValue == Build.VERSION.SDK_INT) 
	        {
	            // There is no break here. If several constants share the SDK_INT value, the one
	            // that comes last in getFields order wins.
	            osName = fieldName;
	        }
	       
	    }
	    
	    if(osName == null)
	    {
	    	throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_OS_NAME_NOT_FOUND.toString());    			
	    }
	    return osName;
	}
	
	/**
	 * Returns TimeStamp
	 * @return
	 * @throws DeviceException
	 */
	public static String getTimeStamp() throws DeviceException
	{
		String timeStamp =  null;
		
		try
		{
			// The pattern gives 14 digits, day first. hh is the 12-hour clock with no AM/PM
			// marker, so an hour of 14 is written as 02.
			timeStamp = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH).format(new Date());			
		}
		catch (NullPointerException npe) 
		{
			throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_TIME_STAMP_EXCEPTION.toString());
		}	
		catch (IllegalArgumentException e) 
		{
			throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_TIME_STAMP_EXCEPTION.toString());
		}
		
		return timeStamp;
	}
	
	/**
	 * Returns the Phone Number or Mobile Number of the Android Device
	 * @return
	 * @throws DeviceException
	 */
	private String getPhoneNumber() throws DeviceException 
	{
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();
	
		// Only null is rejected; an empty string from getLine1Number is returned as is.
		if(phoneNumber == null)
		{
			throw new DeviceException(ErrorCodeEnum.ANDROID_DEVICE_MOBILE_NO_NOT_FOUND.toString()); 
		}

		return phoneNumber;
	}
	
	/**
	 * Returns True/False whether the Device is Rooted or not
	 * 
	 * @return
	 */
	private static boolean isRooted() 
	{
		boolean isrooted=false;
		try
		{
			File f=new File("/system/app/Superuser.apk");
			if(f.exists()) 
			{
				isrooted=true;
			}
		}
		catch (Exception e) 
		{
			isrooted=false;
		}
		
		if(!isrooted)
		{
			// The three commands are tried in order, and the || stops at the first one that exits
			// with status 0.
			if(canExecute("/system/xbin/which su")||canExecute("/system/bin/which su")||canExecute("which su"))
			{
				isrooted=true;
			}
			else
			{
				isrooted=false;
			}
		}
		
		return isrooted;  
	}
	
	/**
	 * Return True/False whether the command can be executed or not
	 * @param command
	 * @return
	 */
	private static boolean canExecute(String command) 
	{
		boolean returnValue = false;
		Process process = null;
		
		try 
		{
			process = Runtime.getRuntime().exec(command);
			// waitFor blocks until the child process ends, and only an exit status of 0 counts. An
			// exec failure, such as a missing binary, falls to the catch and gives false.
			returnValue = process.waitFor() == 0;
		} 
		catch (Exception e) 
		{
			returnValue = false;
		}
		finally
		{
			if (process != null)
			{
				// destroy runs on every path, so a started process is not left behind, including
				// when waitFor is interrupted.
				process.destroy();
			}
		}
		
		return returnValue;
	}	
}
