/*
 * Returns the host of a URL string; unparseable input throws MalformedURLException.
 */
package com.pelvivia.gurry.kvbrowser.adBlock;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {

	static public String getHost(String url) throws MalformedURLException {
		URL url_obj = new URL(url);
		return url_obj.getHost();

	}

}
