// Stand-in for the recharge server's getdmtslabdetails.aspx, not the real server: answers from a data file.
// Alone: java stubs/SlabServer.java <port> <data file>
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;

public class SlabServer {
    static final String[] TAGS = {"charge1", "Amount", "Amount2", "Charge", "Chargetype", "CustomerFee", "GST"};

    public static HttpServer start(int port, String dataFile) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/getdmtslabdetails.aspx", exchange -> {
            String[] query = exchange.getRequestURI().getRawQuery().split("[&=]");
            StringBuilder xml = new StringBuilder("<NewDataSet>");
            for (String line : Files.readAllLines(Paths.get(dataFile))) {
                String[] f = line.split(" ");
                if (f.length != 9 || !f[0].equals(URLDecoder.decode(query[1], "UTF-8")) || !f[1].equals(URLDecoder.decode(query[3], "UTF-8"))) continue;
                xml.append("<Recharge>");
                for (int i = 0; i < TAGS.length; i++) xml.append("<" + TAGS[i] + ">" + f[i + 2] + "</" + TAGS[i] + ">");
                xml.append("</Recharge>");
            }
            byte[] body = xml.append("</NewDataSet>").toString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1]);
    }
}
