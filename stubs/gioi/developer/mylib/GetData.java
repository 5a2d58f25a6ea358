// Stand-in for the maker's library gioi.developer.mylib (not available): HTTP GET -> JSON.
package gioi.developer.mylib;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class GetData {
	public static JSONObject getData(String link, int timeout) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
			c.setConnectTimeout(timeout);
			c.setReadTimeout(timeout);
			if (c.getResponseCode() != 200)
				return null;
			Scanner s = new Scanner(c.getInputStream(), "UTF-8");
			String body = s.useDelimiter("\\A").next();
			s.close();
			return new JSONObject(body);
		} catch (Exception e) {
			return null;
		}
	}
}
