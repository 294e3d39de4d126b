package com.garvelix.download;

public final class R {
  private R() {
  }
}
