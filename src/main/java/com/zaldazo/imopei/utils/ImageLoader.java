/*
 * Loads images into Fresco SimpleDraweeView widgets from URLs, base64 strings, files or URIs, and
 * can prefetch them into the disk cache. Most methods log and return when given empty input. The
 * string-URL variants instead substitute a fixed non-empty string and carry on. displayThumbnail
 * routes .gif URLs to displayGif and decodes everything else at 100×100. displayUrlResized and
 * prefetchUrl parse a string and hand off to their Uri versions.
 */
package com.zaldazo.imopei.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * 功能: 图片加载类
 */
public class ImageLoader {
  private static final String TAG = "ImageLoader";

  private ImageLoader() {
    // do nothing
  }

  public static void displayThumbnail(SimpleDraweeView simpleDraweeView, String url) {

    if (TextUtils.isEmpty(url)) {
      LogUtils.error(TAG, "display: error the url is empty");
      // Replaced with a fixed non-empty string so that the substring and parse steps below do not
      // fail; the widget is still given a request.
      url = "ddd";
    }
    // The extension is the text after the last '.'. For "a/b.GIF" that is "GIF", which takes the
    // animated path; with no '.', lastIndexOf gives -1 and the whole string is used.
    String extension = url.substring(url.lastIndexOf(".") + 1);
    if (!TextUtils.isEmpty(extension) && "gif".equalsIgnoreCase(extension)) {
      displayGif(simpleDraweeView, url);
      return;
    }

    // 非http地址按base64数据加载
    Uri uri;
    // Anything not starting with "http" (which also covers "https") is treated as raw base64 image
    // data and wrapped in a data URI.
    if (!url.startsWith("http")) {
      uri = Uri.parse("data:mime/type;base64,"+url);
      LogUtils.info("图片加载"+url);
    }else {
      uri=Uri.parse(url);
    }
    // Decodes at about 100×100 to save memory, so this path suits small thumbnails only.
    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(new ResizeOptions(100, 100)).setLocalThumbnailPreviewsEnabled(true)
            .setAutoRotateEnabled(true).build();

    DraweeController draweeController = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
            .setOldController(simpleDraweeView.getController()).build();
    simpleDraweeView.setController(draweeController);
  }

  public static void displayGif(SimpleDraweeView simpleDraweeView, String url) {

    if (TextUtils.isEmpty(url)) {
      LogUtils.error(TAG, "display: error the url is empty");
      url = "ddd";
    }

    Uri uri = Uri.parse(url);
    // GIFs get no resize options and start animating as soon as they load.
    DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
    simpleDraweeView.setController(draweeController);
  }

  public static void displayFile(SimpleDraweeView simpleDraweeView, File file) {

    if (file == null) {
      LogUtils.error(TAG, "display: error the file is empty");
      return;
    }
    Uri uri = Uri.fromFile(file);
    if (uri == null) {
      return;
    }
    simpleDraweeView.setImageURI(uri);
  }

  public static void displayUri(SimpleDraweeView simpleDraweeView, Uri uri) {

    if (uri == null) {
      LogUtils.error(TAG, "display: error the url is empty");
      return;
    }
    simpleDraweeView.setImageURI(uri);
  }

  public static void displayUriResized(SimpleDraweeView simpleDraweeView, Uri uri, int width, int height) {

    if (uri == null) {
      LogUtils.error(TAG, "display: error the url is empty");
      return;
    }
    if (simpleDraweeView == null) {
      LogUtils.error(TAG, "display: error the draweeView is empty");
      return;
    }
    // Progressive rendering shows partial JPEG scans while the image downloads.
    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(new ResizeOptions(width, height)).setAutoRotateEnabled(true)
            .setProgressiveRenderingEnabled(true).build();
    DraweeController draweeController = Fresco.newDraweeControllerBuilder()
            .setOldController(simpleDraweeView.getController())
            .setImageRequest(imageRequest).build();
    simpleDraweeView.setController(draweeController);
  }

  public static void displayUrlResized(SimpleDraweeView simpleDraweeView, String url, int width, int height) {

    if (TextUtils.isEmpty(url)) {
      LogUtils.error(TAG, "display: error the url is empty");
      // Unlike prefetchUrl, an empty URL is not rejected here; a placeholder string is parsed and
      // a request is still made.
      url = "ddd";
    }
    displayUriResized(simpleDraweeView, Uri.parse(url), width, height);
  }

  public static void prefetch(Context context, Uri uri, int width, int height) {

    if (uri == null) {
      LogUtils.error(TAG, "display: error the url is empty");
      return;
    }
    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(width, height))
            .setAutoRotateEnabled(true).setRequestPriority(Priority.LOW).setProgressiveRenderingEnabled(true).build();
    // Fetches only into the disk cache at low priority, so nothing is decoded or shown until a
    // later display call.
    Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, context);
  }

  public static void prefetchUrl(Context context, String url, int width, int height) {

    if (TextUtils.isEmpty(url)) {
      LogUtils.error(TAG, "display: error the url is empty");
      return;
    }
    // An empty URL returns early here instead of being replaced, so no prefetch is queued.
    prefetch(context, Uri.parse(url), width, height);
  }
}
