package com.http.network.model.base;

/**
 * Base type of every request bean. ApiClient hands the request object back unchanged as the first
 * argument of OnResultDataListener.onResult, so listeners can tell calls apart with instanceof.
 */
public class RequestWork extends ClientModel {
}
