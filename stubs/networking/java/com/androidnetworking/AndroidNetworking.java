// Stand-in for Fast Android Networking (com.androidnetworking), which no registry serves: only the
// members this app calls. post(url) starts a request; see ANRequest for the real HTTP work.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
