// Stand-in for the app's cloud: what a voice panel (WBA1) answers to the app's commands (alarm clocks, music).
package com.brirebex.smarthome.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VoicePanel {

    private final List<JsonObject> clocks = new ArrayList<>();
    private int clockSeq;
    /** Song ids in the order they were played, newest last. */
    private final List<Integer> history = new ArrayList<>();
    private final Set<Integer> collected = new LinkedHashSet<>();
    private int current = -1;
    private boolean playing;

    /** The panel of the device, made when the app first talks to it. */
    static VoicePanel of(CloudData.Device dev) {
        if (dev.voicePanel == null) dev.voicePanel = new VoicePanel();
        return dev.voicePanel;
    }

    /** The panel takes the commands and reports what they asked for, or what they changed, as its streams. */
    void answer(CloudData d, CloudData.Device dev, Map<String, String> values, String serial) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            JsonObject arg = object(e.getValue());
            switch (e.getKey()) {
                case "get_clock_list":
                    report(d, dev, "clock_list", clockList(serial));
                    break;
                case "edit_clock":
                    if (arg == null) break;
                    JsonObject clock = new JsonObject();
                    int id = AppApi.num(arg, "type", 0) == 0 ? ++clockSeq : AppApi.num(arg, "id", 0);
                    clock.addProperty("id", id);
                    for (String f : new String[]{"cron", "mark", "bell"}) clock.addProperty(f, AppApi.nz(AppApi.str(arg, f)));
                    clock.addProperty("open", AppApi.num(arg, "open", 1));
                    clock.addProperty("source", AppApi.num(arg, "source", 0));
                    clocks.removeIf(c -> AppApi.num(c, "id", -1) == id);
                    clocks.add(clock);
                    report(d, dev, "clock_list", clockList(serial));
                    break;
                case "del_clock":
                    if (arg == null) break;
                    clocks.removeIf(c -> AppApi.num(c, "id", -1) == AppApi.num(arg, "id", -2));
                    report(d, dev, "clock_list", clockList(serial));
                    break;
                case "music_history_list":
                    report(d, dev, "music_history_list", songList(dev, serial, reversed(history)));
                    break;
                case "music_collect_list":
                    report(d, dev, "music_collect_list", songList(dev, serial, new ArrayList<>(collected)));
                    break;
                case "ctrl_music":
                    if (arg != null) music(d, dev, AppApi.num(arg, "id", 0), AppApi.num(arg, "ctrl", 0), serial);
                    break;
                default:
                    break;
            }
        }
    }

    /** ctrl: 0 current song, 1 pause, 2 play on, 3 next, 4 play the song id, 5 collect it, 6 uncollect it. */
    private void music(CloudData d, CloudData.Device dev, int id, int ctrl, String serial) {
        List<JsonObject> songs = songs(dev);
        switch (ctrl) {
            case 1:
                playing = false;
                break;
            case 2:
                if (current < 0 && !history.isEmpty()) current = history.get(history.size() - 1);
                if (current < 0 && !songs.isEmpty()) play(songId(songs.get(0)));
                playing = current >= 0;
                break;
            case 3:
                int at = 0;
                for (int i = 0; i < songs.size(); i++) if (songId(songs.get(i)) == current) at = i + 1;
                if (!songs.isEmpty()) play(songId(songs.get(at % songs.size())));
                break;
            case 4:
                if (song(songs, id) != null) play(id);
                break;
            case 5:
                if (song(songs, id) != null) collected.add(id);
                break;
            case 6:
                collected.remove(id);
                break;
            default:
                break;
        }
        JsonObject cur = song(songs, current);
        JsonObject item = new JsonObject();
        item.addProperty("id", cur == null ? 0 : current);
        item.addProperty("name", cur == null ? "" : AppApi.nz(AppApi.str(cur, "songname")));
        item.addProperty("time", cur == null ? "" : AppApi.nz(AppApi.str(cur, "time")));
        item.addProperty("collect", collected.contains(current) ? 1 : 0);
        item.addProperty("pic", "");
        item.addProperty("play", playing ? 1 : 0);
        report(d, dev, "cur_music", item);
        if (ctrl == 3 || ctrl == 4 || ctrl == 2) report(d, dev, "music_history_list", songList(dev, serial, reversed(history)));
        if (ctrl == 5 || ctrl == 6) report(d, dev, "music_collect_list", songList(dev, serial, new ArrayList<>(collected)));
    }

    private void play(int id) {
        current = id;
        playing = true;
        history.remove(Integer.valueOf(id));
        history.add(id);
    }

    private JsonObject clockList(String serial) {
        JsonArray lists = new JsonArray();
        for (JsonObject c : clocks) lists.add(c);
        JsonObject o = new JsonObject();
        o.addProperty("serial", serial);
        o.add("lists", lists);
        return o;
    }

    private JsonObject songList(CloudData.Device dev, String serial, List<Integer> ids) {
        List<JsonObject> songs = songs(dev);
        JsonArray lists = new JsonArray();
        for (int id : ids) {
            JsonObject s = song(songs, id);
            if (s == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", AppApi.nz(AppApi.str(s, "songname")));
            item.addProperty("time", AppApi.nz(AppApi.str(s, "time")));
            lists.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("serial", serial);
        o.add("lists", lists);
        return o;
    }

    /** The panel's songs: the list it reported (setMusicLibrary), each {musicitemid, songname[, time]}. */
    private static List<JsonObject> songs(CloudData.Device dev) {
        List<JsonObject> list = new ArrayList<>();
        if (dev.musicLibrary == null) return list;
        JsonElement all = JsonParser.parseString(dev.musicLibrary);
        if (all.isJsonArray()) for (JsonElement e : all.getAsJsonArray()) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        return list;
    }

    private static int songId(JsonObject song) {
        return AppApi.num(song, "musicitemid", -1);
    }

    private static JsonObject song(List<JsonObject> songs, int id) {
        for (JsonObject s : songs) if (songId(s) == id) return s;
        return null;
    }

    private static List<Integer> reversed(List<Integer> ids) {
        List<Integer> list = new ArrayList<>(ids);
        Collections.reverse(list);
        return list;
    }

    private static JsonObject object(String value) {
        try {
            JsonElement e = JsonParser.parseString(value);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void report(CloudData d, CloudData.Device dev, String streamId, JsonObject value) {
        if (d.hub != null) {
            d.hub.push(d.watchers(dev), d.transmission(dev, Collections.singletonMap(streamId, value.toString()), System.currentTimeMillis()));
        }
    }
}
