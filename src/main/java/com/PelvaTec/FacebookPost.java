/*
 * Stores the AndroidFacebookSample passed in; update currently does nothing.
 */
package com.PelvaTec;

public class FacebookPost {

	public FacebookPost(AndroidFacebookSample m) {
		midlet=m;
	}

	AndroidFacebookSample midlet;
	 
	 public void update() {
		 
	 }

}
