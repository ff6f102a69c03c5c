// Stand-in for the Answers analytics kit (not served here): a content-view event.
package com.crashlytics.android.answers;

public class ContentViewEvent {

  String contentName;
  String contentType;

  public ContentViewEvent putContentName(String contentName) {
    this.contentName = contentName;
    return this;
  }

  public ContentViewEvent putContentType(String contentType) {
    this.contentType = contentType;
    return this;
  }
}
