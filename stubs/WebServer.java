// Stands in for the maker's web server (statistics, update, event and log pages) and for any other
// site the program reaches (the connection test): the program gets it as its HTTP proxy, with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so every address in the code stays as it is.
// Run (no build): java stubs/WebServer.java PORT VERSION RECORD
//   PORT     port to listen on, 0 for a free one; the port taken is printed on the first line
//   VERSION  current version served to getCurrentVersion.php5 (the build is v123r1)
//   RECORD   file to which every request is appended, one line each: host, page, parameters, body
//            (tab-separated, the parameters as sent, URL-encoded)
import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class WebServer {

	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println(server.getLocalPort());
		System.out.flush();
		PrintWriter record = new PrintWriter(new FileWriter(args[2], true), true);
		while (true) {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				// "GET http://host/page?parameters HTTP/1.1" through a proxy, "GET /page?..." directly
				String target = readLine(in).split(" ")[1];
				String host = "";
				int length = 0;
				for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
					String name = line.substring(0, Math.max(line.indexOf(':'), 0)).trim().toLowerCase();
					String value = line.substring(line.indexOf(':') + 1).trim();
					if (name.equals("host")) host = value;
					if (name.equals("content-length")) length = Integer.parseInt(value);
				}
				String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
				if (target.startsWith("http://")) target = target.indexOf('/', 7) < 0 ? "/" : target.substring(target.indexOf('/', 7));
				int q = target.indexOf('?');
				String page = q < 0 ? target : target.substring(0, q);
				record.println(host + "\t" + page + "\t" + (q < 0 ? "" : target.substring(q + 1)) + "\t" + body);
				byte[] answer = (page.endsWith("/getCurrentVersion.php5") ? args[1] : "OK").getBytes(StandardCharsets.UTF_8);
				socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: "
						+ answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				socket.getOutputStream().write(answer);
			} catch (Exception e) {
				System.out.println("bad request: " + e);
			}
		}
	}

	private static String readLine(InputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) throw new java.io.EOFException();
			if (c != '\r') line.write(c);
		}
		return line.toString(StandardCharsets.UTF_8);
	}
}
