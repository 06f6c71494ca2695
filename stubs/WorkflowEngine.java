// Stand-in for the GIND workflow engine (not had here): keeps deployed names in memory, refuses non-ZIPs;
// its instances are the ids given as arguments.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.zip.ZipInputStream;

public class WorkflowEngine {

	public static void main(String[] args) throws Exception {
		Set<String> processes = new LinkedHashSet<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			String xml = "";
			if (path.equals("/WFEngine_deployerService/deploy")) {
				String name = exchange.getRequestURI().getQuery().replaceFirst("^name=", "");
				if (new ZipInputStream(new ByteArrayInputStream(body)).getNextEntry() == null) {
					answer(exchange, 400, "not a ZIP");
					return;
				}
				processes.add(name);
				xml = "<deployResult><name>" + name + "</name></deployResult>";
			} else if (path.equals("/WFEngine_deployerService/undeploy")) {
				processes.remove(new String(body).replaceAll("(?s).*<name>(.*)</name>.*", "$1"));
			} else if (path.equals("/WFEngine_commandService/instancesList")) {
				for (int i = 1; i < args.length; i++) {
					xml += "<instance>" + args[i] + "</instance>";
				}
				xml = "<instancesListResponse>" + xml + "</instancesListResponse>";
			} else {
				for (String name : processes) {
					xml += "<deployResult><name>" + name + "</name></deployResult>";
				}
				xml = "<listProcessesResponse>" + xml + "</listProcessesResponse>";
			}
			answer(exchange, 200, xml);
		});
		server.start();
		System.out.println("started");
	}

	private static void answer(HttpExchange exchange, int status, String xml) throws IOException {
		byte[] bytes = xml.getBytes();
		exchange.getResponseHeaders().set("Content-Type", "application/xml");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
