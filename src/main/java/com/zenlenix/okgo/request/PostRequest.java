/*
 * Concrete POST request; all body handling comes from BaseBodyRequest.
 */
package com.zenlenix.okgo.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }
}
