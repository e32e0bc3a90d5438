// Stand-in for Twitter's sign-in service, which is not rebuilt here: it grants every request a
// new access token at once, with no account, password or network.
package twitter;

import java.util.UUID;

public final class SignIn
{
    private SignIn()
    {
    }

    public static String requestAccessToken()
    {
        return UUID.randomUUID().toString();
    }
}
