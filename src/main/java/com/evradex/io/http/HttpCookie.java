package com.evradex.io.http;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Wraps java.net.HttpCookie and keeps the header text it came from. Before API 24 that text is
 * what the HttpOnly check reads.
 */
public class HttpCookie
{
    private final java.net.HttpCookie nativeCookie;
    private final String header;


    /**
     * Constructor of HttpCookie
     * @param name Name of cookies
     * @param value Value
     */
    public HttpCookie(String name, String value)
    {
        this(name, value, null);
    }

    /**
     * Value must not be null. Name checks are left to java.net.HttpCookie, which rejects illegal
     * names.
     */
    private HttpCookie(String name, String value, String header)
    {
        if (value == null) {
            throw new NullPointerException("Value cannot be null");
        }
        nativeCookie = new java.net.HttpCookie(name, value);
        this.header = header;
    }

    private HttpCookie(java.net.HttpCookie nativeCookie, String header){
        this.nativeCookie = nativeCookie;
        this.header = header;
    }

    /**
     * Specifies a comment for the cookie. A cookie may have a comment only if its version is 1 or higher.
     * @return Comment
     */
    public String getComment()
    {
        return nativeCookie.getComment();
    }

    /**
     * Specifies a comment URL for the cookie and returns it. A cookie may have a comment URL only if its version is 1 or higher.
     * @return Comment URL
     */
    public String getCommentURL()
    {
        return nativeCookie.getCommentURL();
    }

    /**
     * Returns whether the cookie should be discarded.
     * @return Discard flag
     */
    public boolean getDiscard()
    {
        return nativeCookie.getDiscard();
    }

    /**
     * Returns the "domain=" attribute of the cookie.
     * @return Domain
     */
    public String getDomain()
    {
        return nativeCookie.getDomain();
    }

    /**
     * Get the maximum age of the HttpCookie in seconds. If no maximum age is set, 0 is returned.
     * @return Maximum age
     */
    public long getMaxAge()
    {
        // java.net.HttpCookie uses -1 for no max age. It is reported as 0, so an explicit
        // Max-Age=0 looks the same.
        if (nativeCookie.getMaxAge() == -1)
        {
            return 0;
        } else {
            return nativeCookie.getMaxAge();
        }
    }

    /**
     * Returns the name of the Cookie. The name cannot be changed after creation.
     * @return Cookie name
     */
    public String getName()
    {
        return nativeCookie.getName();
    }

    /**
     * Returns the "path=" attribute of the HTTP cookie, or "/" if none is set.
     * @return Path
     */
    public String getPath()
    {
        if (nativeCookie.getPath() == null)
        {
            return "/";
        } else {
            return nativeCookie.getPath();
        }
    }

    /**
     * Specify the port number to which access to the cookie may be restricted.
     * @return PortList
     */
    public String getPortList()
    {
        if (nativeCookie.getPortlist() == null)
        {
            return "";
        } else {
            return nativeCookie.getPortlist();
        }
    }

    /**
     * Specifies whether the client application should send the cookie only over a secure communication method such as HTTPS.
     * @return Secure
     */
    public boolean getSecure()
    {
        return nativeCookie.getSecure();
    }

    /**
     * Returns the value of the Cookie.
     * @return Cookie value.
     */
    public String getValue()
    {
        return nativeCookie.getValue();
    }

    /**
     * Returns the protocol version with which this Cookie complies.
     * @return Version
     */
    public int getVersion()
    {
        return nativeCookie.getVersion();
    }

    /**
     * Returns whether the cookie has expired or not.
     * @return The expiration state
     */
    public boolean hasExpired()
    {
        return nativeCookie.hasExpired();
    }

    /**
     * Returns whether the cookie has been marked as HttpOnly.
     * @return The HttpOnly state
     */
    public boolean isHttpOnly(){
        // isHttpOnly exists on java.net.HttpCookie from API 24. Earlier releases scan the stored
        // header instead. Cookies built from name and value have no header, so there they report
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return nativeCookie.isHttpOnly();
        } else {
            return manualHttpOnlyCheck(header);
        }
    }

    /**
     * Returns the configured cookie represented by the instance of the HttpCookie class as a set-cookie header string.
     * @return Cookie header
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.getName() + "=" + this.getValue());
        if (this.getDomain() != null) {
            sb.append("; Domain=" + this.getDomain());
        }
        // An unset path and an explicit "/" both read as "/", so neither writes a Path attribute.
        if (!this.getPath().equals("/")){
            sb.append("; Path=" + this.getPath());
        }
        if (this.getSecure()) {
            sb.append("; Secure");
        }
        // Version 0 cookies only get HttpOnly. Version 1 and above get Comment, CommentURL and
        // Port but never HttpOnly.
        if (this.getVersion() == 0)
        {
            if (this.isHttpOnly())
            {
                sb.append("; HttpOnly");
            }
        } else {
            if (this.getComment() != null)
            {
                sb.append("; Comment=" + this.getComment());
            }
            if (this.getCommentURL() != null)
            {
                sb.append("; CommentURL=" + this.getCommentURL());
            }
            if (!this.getPortList().equals(""))
            {
                sb.append("; Port=\"" + this.getPortList() + "\"");
            }
        }
        return sb.toString();
    }

    /**
     * Generates an HttpCookie object from an HTTP cookie string. Multiple cookies are defined by cookie-value.
     * @param header Header with cookie value
     * @return List with HttpCookie
     */
    public static List<HttpCookie> parse(String header)
    {
        // A null header throws NullPointerException and a malformed one IllegalArgumentException.
        // One header can yield several cookies.
        List<java.net.HttpCookie> httpCookies = java.net.HttpCookie.parse(header);
        List<HttpCookie> castedList = new ArrayList<>();
        for (java.net.HttpCookie cookie : httpCookies)
        {
            // Each cookie keeps the header text it was parsed from.
            castedList.add(new HttpCookie(cookie, header));
        }
        return castedList;
    }
    /**
     * The match ignores case: "a=b; httpOnly" and "a=b; HttpOnly" both give true. A null
     * header gives false.
     */
    private boolean manualHttpOnlyCheck(String headerValue) {
        if (headerValue != null) {
            StringTokenizer tk = new StringTokenizer(headerValue, ";");
            while (tk.hasMoreTokens()) {
                String token = tk.nextToken();

                // Only a name-only token (without "=") can be the httpOnly keyword
                if (token.indexOf('=') == -1 && token.trim().equalsIgnoreCase("httpOnly")) {
                    return true;
                }
            }
        }

        return false;
    }
}
