package com.welvivio.kaoyan.net;

import com.google.gson.JsonObject;
import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.config.ApiService;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * The req that RequestParams makes is what the stand-in reads back, as a query value and as a
 * multipart part.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The values hold '+', '&', '=', spaces, Chinese text and quotes, any of which query or form
     * encoding or JSON escaping would alter if applied wrongly.
     */
    private RequestParams askParams() throws Exception {
        RequestParams params = new RequestParams();
        params.putString("Content", "a+b & c=d 考研 \"引号\"");
        params.putInt("PageIndex", 2);
        params.put("Subjectid", "31");
        RequestParams image = new RequestParams();
        // A zero is used to check that an int field of 0 arrives as a number and is not dropped.
        image.putInt("Num", 0);
        image.putString("ImageUrl", "/img/1.png?x=1&y=2");
        JSONArray images = new JSONArray();
        // The image entry is its own RequestParams, turned into a JSON object and nested in an
        // array, so nested objects are checked too.
        images.put(params.toJsonObject(image));
        params.putArray("ImageDataList", images);
        return params;
    }

    private void assertAskFields(JsonObject req) {
        assertEquals("a+b & c=d 考研 \"引号\"", req.get("Content").getAsString());
        assertEquals(2, req.get("PageIndex").getAsInt());
        assertEquals("31", req.get("Subjectid").getAsString());
        JsonObject image = req.getAsJsonArray("ImageDataList").get(0).getAsJsonObject();
        assertEquals(0, image.get("Num").getAsInt());
        assertEquals("/img/1.png?x=1&y=2", image.get("ImageUrl").getAsString());
    }

    @Test
    public void queryReqReachesTheServerAsPut() throws Exception {
        // The AtomicReference carries the captured req out of the handler lambda, which cannot
        // assign a local variable.
        final AtomicReference<JsonObject> seen = new AtomicReference<>();
        standIn.server.method("Test.Echo", call -> {
            seen.set(call.req);
            return call.ok();
        });
        RequestParams params = askParams();
        // toBlocking().first() waits for the reply on the test thread, so no looper turns are
        // needed here.
        BaseResponse answer = RetrofitClient.createRetrofit().create(ApiService.class)
                .getBaseResultByReq("Test.Echo", "1", params.sign(params)).toBlocking().first();

        // The reply that call.ok() builds reads through BaseResponse as ErrCode "0".
        assertEquals("0", answer.getErrCode());
        assertAskFields(seen.get());
    }

    @Test
    public void multipartReqAndImagePartsReachTheServer() throws Exception {
        final AtomicReference<JsonObject> seen = new AtomicReference<>();
        final AtomicReference<String> image = new AtomicReference<>();
        standIn.server.method("Test.Upload", call -> {
            seen.set(call.req);
            // The image part is captured as sent, alongside the req.
            image.set(call.parts.get("ImageList_1"));
            return call.ok();
        });
        RequestParams params = askParams();
        ZYAskQuestion answer = RetrofitClient.createRetrofit().create(ApiService.class)
                .submitAskQuestion(MultipartBuilder.create()
                        .add("method", "Test.Upload")
                        .add("v", "1")
                        .add("req", params.encrypt(params))
                        .add("ImageList_1", "iVBORw0KGgo+/=")
                        .build())
                .toBlocking().first();

        // The same ok reply, read as a ZYAskQuestion, gives Result "true".
        assertEquals("true", answer.getResult());
        assertAskFields(seen.get());
        assertEquals("iVBORw0KGgo+/=", image.get());
    }
}
