/*
 * Amount helpers that turn decimal strings into a two-decimal text form and into a 12-character
 * zero-padded numeric field. formatAmount fixes the text form; addAmounts and addAmountsChecked
 * sum two parsed values through it, and padNumericField strips separators and left-pads the
 * result. parseCents goes the other way, putting a decimal point before the last two digits. The
 * error and log-entry lists belong to each instance and are set only through their setters, so
 * logErrors needs setErrors to have been called first.
 */
package unnamed;

import android.util.Log;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;
import com.pnsol.sdk.exception.MiuraException;
import com.pnsol.sdk.interfaces.PaymentTransactionConstants;
import com.pnsol.sdk.miura.errorHandling.Errors;

import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AmountUtils implements PaymentTransactionConstants
{
	private List<Errors> errors ;
	private List<com.pnsol.sdk.miura.logging.a> logEntries;

	private List<Errors> getErrors() 
	{
		return errors;
	}

	private void setErrors(List<Errors> errors)
	{
		this.errors = errors;
	}
	
	private List<com.pnsol.sdk.miura.logging.a> getLogEntries()
	{
		return logEntries;
	}

	private void setLogEntries(List<com.pnsol.sdk.miura.logging.a> logEntries) 
	{
		this.logEntries = logEntries;
	}
	
	private static final String TAG = "aa" ;
	
	private static int generateRandomCode()
	{   
        // nextInt(900000) yields 0..899999, so adding 100000 gives 100000..999999, which is always
        // six digits.
        int iSixDigitNumber = new Random().nextInt(900000) + 100000;
        return iSixDigitNumber;
    }

	private void logErrors()
	{
		for(Errors e: errors){
			Log.d(TAG, "Cause:" + e.getCause() + 
					   "Class:" + e.getClass() + 
					   "Message:" + e.getError().getMessage());
		}
	}
	
	/**
	 * @param tipAmount
	 * @param customCash
	 * @return sum of two parsed numbers, zero-padded to 12 digits
	 * @throws MiuraException 
	 */
	private static String addAmountsChecked( String tipAmount , String customCash ) throws MiuraException
	{
		try
		{
			// Example: "12.5" and "3" sum to 15.5, which formats to "15.50" and pads to
			// "000000001550". Double.parseDouble throws NullPointerException on a null argument,
			// and the second catch maps that to its own error code.
			return  padNumericField( formatAmount(Double.parseDouble(tipAmount) + Double.parseDouble(customCash)) );
		}
		catch (NumberFormatException numberFormatException) 
		{
			throw new MiuraException(TAG , "tipCalculation" , ErrorCodeEnum.TIP_CALCULATION_NUMBER_FORMAT_EXCEPTION.toString());
		}
		catch (NullPointerException nullPointerException) 
		{
			throw new MiuraException(TAG , "tipCalculation" , ErrorCodeEnum.TIP_CALCULATION_NULL_POINTER_EXCEPTION.toString());
		}
	}
	
	public static String padNumericField(String numericFiled) 
	{
		try 
		{	
			numericFiled = numericFiled.replaceAll("[^a-zA-Z0-9]", "");
			// The decimal point and any minus sign are removed before padding. A field already
			// longer than 12 characters gets no zeros and is not cut.
			return zeroString(12 - numericFiled.length()) + numericFiled;
		}
		catch (Exception exception) 
		{
			exception.printStackTrace();	
		}
		return null;
	}
	
	/**
	 * @param value1
	 * @param value2
	 * @return sum of two parses value 
	 */
	public static String addAmounts(String value1, String value2) 
	{
		try 
		{
			return formatAmount(Double.parseDouble(value1) + Double.parseDouble(value2));
		} 
		catch (NumberFormatException numberFormatException) 
		{
			numberFormatException.printStackTrace();
		}
		return null;
	}

	private static String zeroString(int number ) 
	{
		String str = "";
		for (int i=0; i<number; i++)
		{
			str = str + "0";
		}
		return str;
	}

	private static String formatAmount(double val) 
	{
		try
		{
			// Locale.US keeps '.' as the separator whatever the device locale is, which
			// padNumericField relies on when it strips it.
			return String.format(Locale.US, "%.02f", val);

		}
		catch (NullPointerException e) 
		{
			e.printStackTrace();
		} 
		catch (IllegalFormatException e)
		{
			e.printStackTrace();
		}
		return "0.0";
	}

	private static double parseCents(String s) throws DeviceException 
	{
		double amount = 0.0;
		try {
			// Example: "1234" becomes "12.34" and parses to 12.34. A one-character string makes
			// substring throw StringIndexOutOfBoundsException, which this catch does not handle.
			s = s.substring(0, s.length() - 2) + "." + s.substring(s.length() - 2);
			amount = Double.parseDouble(s);
		} catch (NumberFormatException numberFormatException) {
			numberFormatException.printStackTrace();
			throw new DeviceException("Invalid amount.".concat(String.valueOf(s)));
		}
		return amount;
	}
}
