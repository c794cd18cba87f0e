/*
 * Stand-in for the remote apps server that the start task (MyAsyncActualizarAplicacion) posts to
 * once a day. Plain JDK only (com.sun.net.httpserver), so it compiles with javac alone.
 *
 * It answers, on POST or GET (form fields in an application/x-www-form-urlencoded body or in the
 * query string):
 *   .../getListAppsYenlaces.php   field siglas_app (numApps and play_store are accepted, unused):
 *       JSON array of {idApp, nombre, rutaVersionPago, bottonColor, orden, icono} built from
 *       apps.tsv, without the row whose siglas equals siglas_app, ordered by orden.
 *   .../getConfiguracionesPubli.php  field siglasAPPPro:
 *       JSON array with one object per row of configuraciones.tsv whose siglas equals siglasAPPPro,
 *       holding the ad settings as strings (empty array when no row matches).
 *   GET /iconosApps/png/<name>  (the icon server that App.getRutaIcono names): the PNG
 *       iconos/<name without its extension>.png from the data folder, 404 when there is none. The
 *       app asks for it at its own fixed address, so it reaches this server as a plain HTTP proxy
 *       (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>).
 *   any other path: 404.
 * The data files are tab-separated, UTF-8, with a header line, and are read again on every request.
 *
 * Start it from the project's root:
 *   javac -d target/servidor stubs/servidorapps/ServidorApps.java
 *   java -cp target/servidor servidorapps.ServidorApps [port, default 8089] [data folder, default stubs/servidorapps]
 * or in-process: HttpServer s = ServidorApps.iniciar(0, carpeta); int port = s.getAddress().getPort();
 */
package servidorapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorApps {

    private static final String[] CLAVES_CONFIGURACION = {
            "tipo_publicidad", "admob_banner", "milisegundos_espera_carga_frame",
            "admob_banner_principal", "admob_inter", "admob_inter_pregunta",
            "admob_inter_simularExamenListado", "mostrar_mensaje_publicidad"};

    public static HttpServer iniciar(int puerto, Path carpetaDatos) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/", exchange -> {
            try {
                atender(exchange, carpetaDatos);
            } catch (Exception e) {
                e.printStackTrace();
                responder(exchange, 500, "text/plain; charset=utf-8", "error: " + e);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path carpeta = Paths.get(args.length > 1 ? args[1] : "stubs/servidorapps");
        HttpServer server = iniciar(puerto, carpeta);
        System.out.println("ServidorApps listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ (data: " + carpeta.toAbsolutePath() + ")");
    }

    private static void atender(HttpExchange exchange, Path carpeta) throws IOException {
        String ruta = exchange.getRequestURI().getPath();
        String metodo = exchange.getRequestMethod();
        if (!metodo.equals("POST") && !metodo.equals("GET")) {
            responder(exchange, 405, "text/plain; charset=utf-8", "method not allowed");
            return;
        }
        if (ruta.startsWith("/iconosApps/png/")) {
            String nombre = ruta.substring(ruta.lastIndexOf('/') + 1);
            int punto = nombre.lastIndexOf('.');
            Path png = carpeta.resolve("iconos").resolve((punto < 0 ? nombre : nombre.substring(0, punto)) + ".png");
            if (Files.isRegularFile(png)) {
                responder(exchange, 200, "image/png", Files.readAllBytes(png));
            } else {
                responder(exchange, 404, "text/plain; charset=utf-8", "not found");
            }
            return;
        }
        Map<String, String> campos = new HashMap<>();
        leerFormulario(exchange.getRequestURI().getRawQuery(), campos);
        leerFormulario(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), campos);

        String json;
        if (ruta.endsWith("getListAppsYenlaces.php")) {
            json = listaApps(carpeta.resolve("apps.tsv"), campos.get("siglas_app"));
        } else if (ruta.endsWith("getConfiguracionesPubli.php")) {
            json = configuraciones(carpeta.resolve("configuraciones.tsv"), campos.get("siglasAPPPro"));
        } else {
            responder(exchange, 404, "text/plain; charset=utf-8", "not found");
            return;
        }
        responder(exchange, 200, "application/json; charset=utf-8", json);
    }

    private static String listaApps(Path fichero, String siglasExcluidas) throws IOException {
        List<Map<String, String>> filas = new ArrayList<>();
        for (Map<String, String> fila : leerTsv(fichero)) {
            if (!fila.get("siglas").equals(siglasExcluidas)) filas.add(fila);
        }
        filas.sort(Comparator.comparingLong(f -> Long.parseLong(f.get("orden").trim())));
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> f : filas) {
            if (sb.length() > 1) sb.append(',');
            sb.append("{\"idApp\":").append(Long.parseLong(f.get("idApp").trim()))
              .append(",\"nombre\":").append(cadena(f.get("nombre")))
              .append(",\"rutaVersionPago\":").append(cadena(f.get("rutaVersionPago")))
              .append(",\"bottonColor\":").append(cadena(f.get("bottonColor")))
              .append(",\"orden\":").append(Long.parseLong(f.get("orden").trim()))
              .append(",\"icono\":").append(cadena(f.get("icono")))
              .append('}');
        }
        return sb.append(']').toString();
    }

    private static String configuraciones(Path fichero, String siglas) throws IOException {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> fila : leerTsv(fichero)) {
            if (!fila.get("siglas").equals(siglas)) continue;
            if (sb.length() > 1) sb.append(',');
            sb.append('{');
            for (int i = 0; i < CLAVES_CONFIGURACION.length; i++) {
                if (i > 0) sb.append(',');
                String clave = CLAVES_CONFIGURACION[i];
                sb.append(cadena(clave)).append(':').append(cadena(fila.get(clave)));
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    /** Reads a tab-separated file with a header line; missing cells become "". */
    private static List<Map<String, String>> leerTsv(Path fichero) throws IOException {
        List<String> lineas = Files.readAllLines(fichero, StandardCharsets.UTF_8);
        List<Map<String, String>> filas = new ArrayList<>();
        if (lineas.isEmpty()) return filas;
        String[] cabecera = lineas.get(0).replace("\uFEFF", "").split("\t", -1);
        for (String linea : lineas.subList(1, lineas.size())) {
            if (linea.trim().isEmpty()) continue;
            String[] celdas = linea.split("\t", -1);
            Map<String, String> fila = new HashMap<>();
            for (int i = 0; i < cabecera.length; i++) {
                fila.put(cabecera[i].trim(), i < celdas.length ? celdas[i] : "");
            }
            filas.add(fila);
        }
        return filas;
    }

    private static void leerFormulario(String texto, Map<String, String> campos) {
        if (texto == null || texto.isEmpty()) return;
        for (String par : texto.split("&")) {
            if (par.isEmpty()) continue;
            int igual = par.indexOf('=');
            String clave = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            campos.put(URLDecoder.decode(clave, StandardCharsets.UTF_8),
                       URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
    }

    /** A JSON string literal; null is written as "". */
    private static String cadena(String s) {
        if (s == null) s = "";
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static void responder(HttpExchange exchange, int codigo, String tipo, String cuerpo) throws IOException {
        responder(exchange, codigo, tipo, cuerpo.getBytes(StandardCharsets.UTF_8));
    }

    private static void responder(HttpExchange exchange, int codigo, String tipo, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", tipo);
        exchange.sendResponseHeaders(codigo, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
