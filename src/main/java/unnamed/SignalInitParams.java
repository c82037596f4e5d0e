package unnamed;

import android.content.Context;

/**
 * What a signal source is made with: a context and the client it gathers signals for.
 */
public class SignalInitParams
{
	public final Context context;
	public final ClientInfo clientInfo;

	public SignalInitParams(Context context, ClientInfo clientInfo)
	{
		// Neither argument is checked; both are kept as given in public final fields.
		this.context = context;
		this.clientInfo = clientInfo;
	}

	/** The client asking for signals. */
	public static class ClientInfo
	{
		public final String clientId;
		/** Whether the client ships bundled with the ads SDK. */
		public final boolean isBundled;

		public ClientInfo(String clientId, boolean isBundled)
		{
			// The client id is stored without a check, so it may be null or empty.
			this.clientId = clientId;
			this.isBundled = isBundled;
		}
	}
}
