/*
 * Builds, serializes and decrypts a login request command. The public constructor truncates the
 * five text fields and encodes them as ASCII. It then encrypts each one separately with
 * AES/CBC/PKCS5Padding, using a fixed key and the caller's IV. write emits the five lengths, the
 * five byte arrays, two flag bytes, the server byte and, for new accounts, three appearance bytes.
 * The ByteBuffer constructor reads that same layout back but leaves the arrays encrypted, so
 * decrypt has to run afterwards before the string fields hold anything.
 */
package mitetor.library;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RequestLogin extends Command
{
	public byte ServerID;
	public boolean HardcoreMode;
	public boolean CreateNewAccount;
	public String DeviceInfo;
	public String ClientVer;

	/**
	 * Name, Password and ID, like DeviceInfo and ClientVer above, are assigned only by decrypt;
	 * both constructors leave them null and work on the byte arrays below.
	 */
	public String Name;
	public String Password;
	public String ID;

	/**
	 * Appearance bytes travel only when CreateNewAccount is set; the public constructor never
	 * assigns them, so they stay 0 there unless a caller sets them.
	 */
	public byte FaceByte;
	public byte AttributeByte;
	public byte HairByte;

	/**
	 * These hold ciphertext after either constructor and are replaced by plaintext only when
	 * decrypt runs.
	 */
	public byte[] N_Bytes;
	public byte[] P_Bytes;
	public byte[] ID_Bytes;
	public byte[] D_Bytes;
	public byte[] V_Bytes;
		
	public RequestLogin(String name, String password, String id, String device, String clientver, final boolean createnewaccount, boolean hardcoremode, byte[] iv, byte server) throws Exception
	{
		super((byte)-67);
		// Truncation happens before encoding, and ASCII gives one byte per char. So a field has at
		// most 100 plaintext bytes, which PKCS5 pads to 112 bytes of ciphertext; ClientVer's 20
		// bytes become 32.
		if (name.length() > 100)
			name = name.substring(0, 100); 
		if (password.length() > 100)
			password = password.substring(0, 100);
		if (id.length() > 100)
			id = id.substring(0, 100);
		if (device.length() > 100)
			device = device.substring(0, 100);
		if (clientver.length() > 20)
			clientver = clientver.substring(0, 20);
		// Characters outside ASCII are replaced during encoding, so the byte count still equals
		// the truncated string length.
		this.N_Bytes = name.getBytes("ASCII");
		this.P_Bytes = password.getBytes("ASCII");
		this.ID_Bytes = id.getBytes("ASCII");
		this.D_Bytes = device.getBytes("ASCII");
		this.V_Bytes = clientver.getBytes("ASCII");

		this.CreateNewAccount = createnewaccount;
		this.HardcoreMode = hardcoremode;
		this.ServerID = server;

		// Encrypt!
		IvParameterSpec ivspec = new IvParameterSpec(iv);
		// A 16-byte key gives AES-128; decrypt on the other side has to be handed the same key
		// bytes to recover these fields.
		SecretKeySpec keyspec = new SecretKeySpec(new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 }, "AES");

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			
		//Encrypt
		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec); 
		this.N_Bytes = cipher.doFinal(this.N_Bytes);

		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec); 
		this.P_Bytes = cipher.doFinal(this.P_Bytes);

		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
		this.ID_Bytes = cipher.doFinal(this.ID_Bytes);

		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec); 
		this.D_Bytes = cipher.doFinal(this.D_Bytes);

		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec); 
		this.V_Bytes = cipher.doFinal(this.V_Bytes);
	}
	
	protected RequestLogin(ByteBuffer data)
	{
		super((byte)-67);
		// All five lengths come first as signed shorts, matching write; a prefix above 32767 reads
		// back negative, and the array allocation below then throws.
		int nLength = data.getShort();
		int pLength = data.getShort();
		int idLength = data.getShort();
		int dLength = data.getShort();
		int vLength = data.getShort();

		this.N_Bytes = new byte[nLength];
		this.P_Bytes = new byte[pLength];
		this.ID_Bytes = new byte[idLength];
		this.D_Bytes = new byte[dLength];
		this.V_Bytes = new byte[vLength];

		data.get(this.N_Bytes);
		data.get(this.P_Bytes);
		data.get(this.ID_Bytes);
		data.get(this.D_Bytes);
		data.get(this.V_Bytes);

		// A flag is true only for Byte.MAX_VALUE (127); write sends Byte.MIN_VALUE for false, and
		// any other byte also reads as false.
		this.CreateNewAccount = data.get() == Byte.MAX_VALUE;
		this.HardcoreMode = data.get() == Byte.MAX_VALUE;
		this.ServerID = data.get();
		
		// The appearance bytes are optional on the wire: each one falls back to -128 once the
		// buffer has no bytes left.
		if (this.CreateNewAccount)
		{
			// Options for the account
			this.FaceByte = data.hasRemaining() ? data.get() : (byte)-128; 
			this.AttributeByte = data.hasRemaining() ? data.get() : (byte)-128;
			this.HairByte = data.hasRemaining() ? data.get() : (byte)-128;
		}
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		// Lengths are cast to short; fields encrypted by the public constructor are at most 112
		// bytes, so they fit.
		buffer.putShort((short)this.N_Bytes.length);
		buffer.putShort((short)this.P_Bytes.length);
		buffer.putShort((short)this.ID_Bytes.length);
		buffer.putShort((short)this.D_Bytes.length);
		buffer.putShort((short)this.V_Bytes.length);

		buffer.put(this.N_Bytes);
		buffer.put(this.P_Bytes);
		buffer.put(this.ID_Bytes);
		buffer.put(this.D_Bytes);
		buffer.put(this.V_Bytes);

		buffer.put(this.CreateNewAccount ? Byte.MAX_VALUE : Byte.MIN_VALUE);
		buffer.put(this.HardcoreMode ? Byte.MAX_VALUE : Byte.MIN_VALUE);
		buffer.put(this.ServerID);

		if (this.CreateNewAccount)
		{
			buffer.put(this.FaceByte);
			buffer.put(this.AttributeByte);
			buffer.put(this.HairByte);
		}
	}
	
	/**
	 * Replaces each array in place with its decryption under the given key, IV and algorithms,
	 * then decodes the arrays as ASCII. If the cipher throws on a field, for example on bad
	 * padding, the exception propagates and the fields already decrypted stay replaced.
	 */
	public final void decrypt(byte[] iv, byte[] key, String keyalgorithm, String cipheralgorithm) throws Exception
	{
		SecretKeySpec keyspec = new SecretKeySpec(key, keyalgorithm);		
		IvParameterSpec ivspec = new IvParameterSpec(iv);
		Cipher cipher = Cipher.getInstance(cipheralgorithm);
		
		//Decrypt
		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec); 
		this.N_Bytes = cipher.doFinal(this.N_Bytes);
		
		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec); 
		this.P_Bytes = cipher.doFinal(this.P_Bytes);

		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
		this.ID_Bytes = cipher.doFinal(this.ID_Bytes);

		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec); 
		this.D_Bytes = cipher.doFinal(this.D_Bytes);

		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec); 
		this.V_Bytes = cipher.doFinal(this.V_Bytes);

		// trim strips leading and trailing characters up to space, and the last three fields are
		// also lowercased, so ID comparisons elsewhere see lowercase text.
		this.Name = new String(this.N_Bytes, "ASCII").trim();
		this.Password = new String(this.P_Bytes, "ASCII").trim();
		this.ID = new String(this.ID_Bytes, "ASCII").trim().toLowerCase();
		this.DeviceInfo = new String(this.D_Bytes, "ASCII").trim().toLowerCase();
		this.ClientVer = new String(this.V_Bytes, "ASCII").trim().toLowerCase();

		// This 120-character cap applies to the decoded text received, separately from the 100 and
		// 20 limits the public constructor applies before encrypting.
		if (this.Name.length() > 120)
			this.Name = this.Name.substring(0, 120);
		if (this.Password.length() > 120)
			this.Password = this.Password.substring(0, 120);
		if (this.ID.length() > 120)
			this.ID = this.ID.substring(0, 120);
		if (this.DeviceInfo.length() > 120)
			this.DeviceInfo = this.DeviceInfo.substring(0, 120);
		if (this.ClientVer.length() > 120)
			this.ClientVer = this.ClientVer.substring(0, 120);
	}
}
