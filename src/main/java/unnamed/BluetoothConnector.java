/*
 * Opens a Bluetooth RFCOMM socket to a device given by MAC address, using the standard serial port
 * profile UUID. The constructor resolves the default adapter and the remote device, and fails
 * early if either is unavailable. connect then builds a secure or insecure socket and connects
 * only when the device is already bonded; when the device is still bonding or not bonded, it
 * closes the socket before throwing. Failures are reported as DeviceException carrying an
 * ErrorCodeEnum code, and the socket field is shared by connect, closeQuietly and close.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;

import java.io.IOException;
import java.util.UUID;

public final class BluetoothConnector
{
	public static final String GET_UUIDS_METHOD_NAME = "getUuids";
	public static final String SPP_UUID = "00001101-0000-1000-8000-00805f9b34fb";
	private BluetoothDevice device;
	private BluetoothAdapter adapter ;
	private boolean secure ;
	private BluetoothSocket socket ;
	private Context context ;
	
	public BluetoothConnector(Context context, String macAddress , boolean secure) throws DeviceException 
	{
		
		 this.context = context ; 
		 this.secure = secure ; 
		 adapter = BluetoothAdapter.getDefaultAdapter() ; 
		 
		 // getDefaultAdapter returns null on hardware without Bluetooth.
		 if(adapter == null)
		 {
			 throw new DeviceException( ErrorCodeEnum.BLUETOOTH_DOES_NOT_SUPPORT_EXCEPTION.toString()) ;
		 }
		 
		 try 
		 {
			 // getRemoteDevice throws IllegalArgumentException for a malformed address. A
			 // well-formed address yields a device object even if that device is not in range.
			 device = adapter.getRemoteDevice(macAddress);
		 } 
		 catch (IllegalArgumentException exception) 
		 {
			 exception.printStackTrace();
			 throw new DeviceException(ErrorCodeEnum.BLUETOOTH_MAC_ADDRESS_INVALID_EXCEPTION.toString()) ;
		 }
	}
	
	@SuppressLint("NewApi") 
	public final BluetoothSocket connect() throws DeviceException 
	{	
		if (device != null) 
		{
			try 
			{
				if(secure)
				{
					socket = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
				}
				else
				{
					socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID));
				}

			    if (socket != null) 
			    {
			    	// Discovery is cancelled before connecting because an ongoing scan slows an
			    	// RFCOMM connect.
			    	adapter.cancelDiscovery();
			    	
			        if(BluetoothDevice.BOND_BONDED == device.getBondState())
			        { // device is already paired.
			        	try
			        	{
			        		socket.connect();
			        	}
			        	catch (IOException connectException)
			        	{
			        		closeQuietly();
			        		// The rethrown IOException is caught by the outer handler below. A
			        		// failed connect therefore ends as BLUETOOTH_IO_EXCEPTION, after the
			        		// socket is closed and a five-second sleep.
			        		throw connectException;
			        	}
			        }
				    
				    // The bond state is read again for each check. A bonded device that connected
				    // passes both remaining checks, and the connected socket is returned.
				    if(BluetoothDevice.BOND_BONDING == device.getBondState())
				    {// device is pairing.
				    	closeQuietly();
				    	throw new DeviceException( ErrorCodeEnum.CARD_READER_STATE_BOND_BONDING_EXCEPTION.toString());
				    }
				    
				    if(BluetoothDevice.BOND_NONE == device.getBondState())
				    {// device is not paired.
				    	closeQuietly();
				    	throw new DeviceException( ErrorCodeEnum.CARD_READER_STATE_BOND_NONE_EXCEPTION.toString());
				    }
			    }
			}
			
			catch (IllegalStateException illegalStateException) 
			{
				illegalStateException.printStackTrace();
				throw new DeviceException(ErrorCodeEnum.BLUETOOTH_ILLEGAL_STATE_EXCEPTION.toString());
			}
			catch (IOException iOException) 
			{
				iOException.printStackTrace();
				try 
				{
					Thread.sleep(5000);
				} 
				catch (InterruptedException e)
				{
					e.printStackTrace();
					throw new DeviceException(ErrorCodeEnum.BLUETOOTH_IO_EXCEPTION_AFTER_APPLICATION_SLEEP_INTERRUPTED_EXCEPTION.toString());
				}
				throw new DeviceException(ErrorCodeEnum.BLUETOOTH_IO_EXCEPTION.toString()) ;
			} 	
		} 
		return socket;
	}
	
	private void closeQuietly()
	{
		try
		{
			if (socket != null)
			{
				socket.close();
			}
		}
		catch (IOException closeException)
		{
			closeException.printStackTrace();
		}
	}
	
	private BluetoothDevice getDevice()
	{
		return device;
	}
	
    private boolean hasSocket()
    {
    	if(socket != null)
    		return true;
    	else
    		return false;
    }
    
    private void close() throws DeviceException
	{	 
    	if(hasSocket()){
			try 
			{
				socket.close();
			} 
			catch (IOException iOException) 
			{
				iOException.printStackTrace();
				throw new DeviceException(ErrorCodeEnum.BLUETOOTH_IO_EXCEPTION.toString());
			}
    	}
	}
}
