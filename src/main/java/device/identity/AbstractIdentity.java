package device.identity;

/**
 * One way of identifying the device, registered under its key.
 */
public abstract class AbstractIdentity
{
	private final String key;

	public AbstractIdentity(String key)
	{
		// Set once by the constructor; the class never changes it.
		this.key = key;
	}

	public abstract String getMacAddress();
}
