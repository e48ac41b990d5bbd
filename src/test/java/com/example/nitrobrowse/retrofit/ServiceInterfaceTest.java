/*
 * Runs ServiceInterface against a local MockWebServer to fix the HTTP each call sends: method,
 * path, headers and body. No converter factory is added, and responses are read as raw text with
 * body().string().
 */
package com.example.nitrobrowse.retrofit;

import static org.junit.Assert.assertEquals;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;

public class ServiceInterfaceTest {

    private final MockWebServer server = new MockWebServer();
    private ServiceInterface service;

    @Before
    public void createAgainstTheMockServer() throws Exception {
        server.start();
        // Relative paths in ServiceInterface resolve against "/api/", which gives "/api/mq.php".
        // Retrofit rejects a base URL that does not end in "/".
        service = new Retrofit.Builder().baseUrl(server.url("/api/")).build().create(ServiceInterface.class);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchPostsTheQueryAsAFormField() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"results\":[]}"));

        assertEquals("{\"results\":[]}", service.search("nitro & browse").execute().body().string());

        // takeRequest blocks until a request arrives, so each call is matched with one enqueued
        // response.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/mq.php", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("application/x-www-form-urlencoded", request.getHeader("Content-Type"));
        // In the form body a space becomes %20 and "&" becomes %26, so the "&" in the query cannot
        // split the field in two.
        assertEquals("query=nitro%20%26%20browse", request.getBody().readUtf8());
    }

    @Test
    public void marqPostsItsValuesInTheQueryStringWithAnEmptyBody() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));

        assertEquals("ok", service.marq("https://example.com/a?b=c", "phone 1").execute().body().string());

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The uri value is fully escaped, including ":", "/", "?" and "=", so the whole address
        // stays in one uri parameter, and the space in device becomes %20.
        assertEquals("/api/mq-url.php?uri=https%3A%2F%2Fexample.com%2Fa%3Fb%3Dc&device=phone%201", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        // A POST with a zero-length body shows that both values travel only in the query string.
        assertEquals(0, request.getBodySize());
    }
}
