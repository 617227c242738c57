/*
 * Empty Android instrumentation test case whose single test does nothing.
 */
package com.renlavan.xunbaozl.test;

import android.test.AndroidTestCase;

public class HttpTest extends AndroidTestCase{
	
	public void test1(){
	}

}
