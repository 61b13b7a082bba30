/*
 * Models a weather reply made of reason, error_code and a result holding realtime conditions, life
 * indices, PM2.5 data and a forecast list. ishasData and getData give null-safe access to that
 * data: callers get null unless error_code is 0 and both result and result.data are present. The
 * pm25 field is read through Pm2mJsonAdapter, so an empty JSON array in its place becomes null
 * instead of a parse error.
 */
package com.brirebex.smarthome.wifiapp.model.weather;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.io.IOException;
import java.util.List;

public class CityResponseJh {

    public String reason;
    public ResultBean result;
    public int error_code;

    /**
     * Example: error_code 0 with result.data present gives true, while error_code 10 or a null
     * result gives false.
     */
    public boolean ishasData() {
        return error_code == 0 && result != null
                && result.data != null;
    }

    public ResultBean.DataBean getData() {
        // Goes through ishasData, so a nonzero error_code hides the data even when result.data was
        // parsed.
        return ishasData() ? result.data : null;
    }

    public static class ResultBean {

        public DataBean data;

        public static class DataBean {
            /**
             * Typed as Object, so Gson fills it with whatever JSON type arrives, whether string,
             * number, map or list.
             */
            public Object date;

            public int isForeign;

            public RealtimeBean realtime;

            public LifeBean life;

            /**
             * Parsing and output of this field go through Pm2mJsonAdapter instead of Gson's
             * default mapping.
             */
            @JsonAdapter(Pm2mJsonAdapter.class)
            public Pm25Bean pm25;

            public List<WeatherForcastBean> weather;
        }
    }

    public static class RealtimeBean {

        public String city_code;
        public String city_name;
        public int dataUptime;
        public String date;
        public String time;
        public int week;
        public String moon;

        public WeatherBean weather;
        public WindBean wind;

        public static class WeatherBean {

            public String img;
            public String info;
            public String temperature;
            public String humidity;
        }

        public static class WindBean {

            public String direct;
            public String power;
            /**
             * Both are Object, so any JSON type is accepted here.
             */
            public Object offset;
            public Object windspeed;
        }
    }

    public static class LifeBean {

        public String date;
        public InfoBean info;

        public static class InfoBean {
            public List<String> chuanyi;
            public List<String> kongtiao;
            public List<String> yundong;
            public List<String> ziwaixian;
            public List<String> ganmao;
            public List<String> xiche;
            public List<String> wuran;
        }
    }

    public static class Pm25Bean {

        public String key;
        public int show_desc;
        public Pm25InnerBean pm25;
        public String dateTime;
        public String cityName;

        public static class Pm25InnerBean {

            public String curPm;
            public String pm25;
            public String pm10;
            public int level;
            public String quality;
            public String des;
        }
    }

    public static class WeatherForcastBean {

        public String date;
        public InfoBean info;
        public String nongli;
        public String week;

        public static class InfoBean {
            public List<String> day;
            public List<String> night;
        }
    }

    public class Pm2mJsonAdapter extends TypeAdapter<Pm25Bean> {

        @Override
        public void write(JsonWriter out, Pm25Bean value) throws IOException {
            // Writes an object whose single key pm25 holds the bean, so the output is nested one
            // level deeper than the plain object that read accepts.
            out.beginObject();
            out.name("pm25");
            // jsonValue inserts this string as raw JSON without escaping it.
            out.jsonValue(GsonUtils.toJson2(value));
            out.endObject();

        }

        @Override
        public Pm25Bean read(JsonReader in) throws IOException {
            // Stays null on the empty-array path.
            Pm25Bean result = null;
            // peek looks at the next token without consuming it, so the branch can decide how to
            // read the value.
            if (in.peek() == JsonToken.BEGIN_ARRAY) {
                in.beginArray();
                // A non-empty array makes endArray throw IllegalStateException, because only empty
                // arrays are handled here.
                in.endArray();
                //value为空数组[]时，不做处理
            } else {
                // A fresh Gson instance reads the object with default field mapping, continuing
                // from the same reader.
                Gson gson = new Gson();
                result = gson.fromJson(in, Pm25Bean.class);
            }
            return result;
        }
    }
}
