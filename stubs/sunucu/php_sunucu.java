package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's PHP servers (mesaj_get_set.php, girisislemiyap.php) and their image
 * folder, which can't be had here. One small HTTP server answers them all: the JVM is pointed at
 * it as its http proxy, so every request arrives with its whole address and is told apart by the
 * address's path. Messages stay in memory, one list per script path (and per question, for the
 * discussion); results rows come from a plain data file, images from a folder.
 */
public class php_sunucu implements HttpHandler {
    static final int SAYFA = 10;

    final Map<String, List<String[]>> mesajlar = new HashMap<>();
    final File sonuclar, resimler;
    HttpServer server;

    php_sunucu(File sonuclar, File resimler) {
        this.sonuclar = sonuclar;
        this.resimler = resimler;
    }

    /**
     * Starts the server on 127.0.0.1:port. sonuclar: results rows, one a line,
     * "ders;sinav_tarihi;image_name;user_name;ders_ball;kuri_ball;mentiq_ball". resimler: the
     * folder that GET /resimler/NAME serves.
     */
    public static php_sunucu baslat(int port, File sonuclar, File resimler) throws IOException {
        php_sunucu sunucu = new php_sunucu(sonuclar, resimler);
        sunucu.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        sunucu.server.createContext("/", sunucu);
        sunucu.server.start();
        return sunucu;
    }

    public void durdur() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String yol = ex.getRequestURI().getPath();
        byte[] cevap;
        int kod = 200;
        try {
            if (yol.contains("/resimler/")) {
                File resim = new File(resimler, yol.substring(yol.lastIndexOf('/') + 1));
                if (resim.isFile()) {
                    cevap = Files.readAllBytes(resim.toPath());
                } else {
                    kod = 404;
                    cevap = new byte[0];
                }
            } else {
                cevap = cevapla(yol, formu_oku(ex.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | RuntimeException e) {
            kod = 500;
            cevap = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(kod, cevap.length == 0 ? -1 : cevap.length);
        OutputStream os = ex.getResponseBody();
        os.write(cevap);
        os.close();
    }

    static Map<String, String> formu_oku(InputStream govde) throws IOException {
        Map<String, String> form = new HashMap<>();
        String metin = new String(govde.readAllBytes(), StandardCharsets.UTF_8);
        for (String cift : metin.split("&")) {
            int esit = cift.indexOf('=');
            if (esit > 0) {
                form.put(URLDecoder.decode(cift.substring(0, esit), "UTF-8"),
                        URLDecoder.decode(cift.substring(esit + 1), "UTF-8"));
            }
        }
        return form;
    }

    synchronized String cevapla(String yol, Map<String, String> form) throws IOException, JSONException {
        String type = String.valueOf(form.get("type"));
        String anahtar = yol + "|" + (form.containsKey("soru") ? form.get("soru") : "");
        switch (type) {
            case "mesajyaz":
            case "izahmesajyaz":
                // stored: the answer is the message's id ("" tells the app that it failed)
                List<String[]> liste = mesajlar.computeIfAbsent(anahtar, k -> new ArrayList<>());
                liste.add(new String[]{String.valueOf(liste.size() + 1), form.get("user_seri"),
                        form.get("user_name"), form.get("mesaj"), form.get("tarix")});
                return String.valueOf(liste.size());
            case "mesajcek":
            case "izahmesajcek":
                return sayfa(mesajlar.getOrDefault(anahtar, new ArrayList<>()), form.get("id"));
            case "istatistik_global":
                return istatistik(form.get("user_ders"), form.get("user_sinav_tarihi"));
            default:
                return "";
        }
    }

    /**
     * The newest messages older than id (0: the newest), newest first. The last page ends with a
     * copy of its last message whose id is "0".
     */
    static String sayfa(List<String[]> liste, String id_) throws JSONException {
        int id = id_ == null ? 0 : Integer.parseInt(id_);
        int son = (id <= 0 || id > liste.size()) ? liste.size() : id - 1;
        if (son == 0) {
            return "";
        }
        JSONArray android = new JSONArray();
        int i = son - 1;
        for (; i >= 0 && i >= son - SAYFA; i--) {
            android.put(mesaj_json(liste.get(i), liste.get(i)[0]));
        }
        if (i < 0) {
            android.put(mesaj_json(liste.get(0), "0"));
        }
        return new JSONObject().put("Android", android).toString();
    }

    static JSONObject mesaj_json(String[] m, String id) throws JSONException {
        return new JSONObject().put("id", id).put("image_name", m[1]).put("user_name", m[2])
                .put("mesaj", m[3]).put("tarix", m[4]);
    }

    /**
     * The rows of that subject and exam date, ranked by ders + kuri + mentiq, highest first.
     */
    String istatistik(String ders, String tarih) throws IOException, JSONException {
        List<String[]> satirlar = new ArrayList<>();
        for (String satir : Files.readAllLines(sonuclar.toPath(), StandardCharsets.UTF_8)) {
            String[] s = satir.split(";");
            if (s.length == 7 && s[0].equals(ders) && s[1].equals(tarih)) {
                satirlar.add(s);
            }
        }
        if (satirlar.isEmpty()) {
            return "";
        }
        Collections.sort(satirlar, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Integer.compare(toplam(b), toplam(a));
            }
        });
        JSONArray android = new JSONArray();
        for (String[] s : satirlar) {
            android.put(new JSONObject().put("image_name", s[2]).put("user_name", s[3]).put("tarix", s[1])
                    .put("top_ball", String.valueOf(toplam(s))).put("ders_ball", s[4])
                    .put("kuri_ball", s[5]).put("mentiq_ball", s[6]));
        }
        return new JSONObject().put("Android", android).toString();
    }

    static int toplam(String[] s) {
        return Integer.parseInt(s[4].trim()) + Integer.parseInt(s[5].trim()) + Integer.parseInt(s[6].trim());
    }
}
