/*
 * Empty serializable base type that the shared model classes extend.
 */
package com.http.network.model.base;

import java.io.Serializable;

public class ClientModel implements Serializable {
}
