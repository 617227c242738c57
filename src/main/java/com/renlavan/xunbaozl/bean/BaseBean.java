/*
 * Empty superclass with no members, extended by the response-holding beans.
 */
package com.renlavan.xunbaozl.bean;

public class BaseBean {
}
