/*
 * Hashes a string with SHA-512 and returns the digest as hex text. A null input or a missing
 * algorithm becomes a DeviceException carrying a matching error code.
 */
package unnamed;

import com.pnsol.sdk.enums.ErrorCodeEnum;
import com.pnsol.sdk.exception.DeviceException;
import com.pnsol.sdk.miura.emv.tlv.ISOUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
	public static String sha512Hex(String value) throws DeviceException {
		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			// getBytes uses the platform default charset, so non-ASCII text hashes according to
			// that default.
			md.update(value.getBytes());
			digest = md.digest();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			throw new DeviceException(
					ErrorCodeEnum.SHAH_512_HASH_NULL_POINTER_EXCEPTION.toString());
		} catch (NoSuchAlgorithmException nsae) {
			nsae.printStackTrace();
			throw new DeviceException(
					ErrorCodeEnum.SHAH_512_HASH_NO_SUCH_ALGORITHM_EXCEPTION.toString());
		}

		// The 64-byte digest yields 128 hex characters.
		return ISOUtil.hexString(digest);
	}
}
