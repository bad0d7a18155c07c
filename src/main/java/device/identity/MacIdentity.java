package device.identity;

import android.content.Context;

public class MacIdentity extends AbstractIdentity
{
	private Context context;

	public MacIdentity(Context context)
	{
		// Registers this identity under the key "mac".
		super("mac");
		this.context = context;
	}

	@Override
	public String getMacAddress()
	{
		String mac = null;
		try
		{
			// Any exception from the lookup is swallowed, so callers must handle a null return.
			mac = DeviceInfo.getMacAddress(this.context);
		}
		catch (Exception ex)
		{
			// the address stays null when it can't be read
		}

		return mac;
	}
}
