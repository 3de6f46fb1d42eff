/*
 * Lets Retrofit calls declare String bodies: responses are read whole as text and strings go out
 * with a text/plain media type.
 */
package Retrofit;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import retrofit.Converter;

/**
 * Passes String bodies through as plain text, both ways.
 */
public class ToStringConverter implements Converter<String> {

    @Override
    public String fromBody(ResponseBody body) throws IOException {
        // string() buffers the entire body in memory.
        return body.string();
    }

    @Override
    public RequestBody toBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
