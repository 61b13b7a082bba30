package com.brirebex.smarthome.wifiapp.share.deviceshare;

import rx.functions.Func2;

/**
 * Bound to one member id; matches the scene-member rows whose id equals it.
 */
final class MemberIdMatcher implements Func2 {
  private final String memberId;

  private MemberIdMatcher(String memberId) {
    this.memberId = memberId;
  }

  public static Func2 create(String memberId) {
    return new MemberIdMatcher(memberId);
  }

  @Override
  public Object call(Object item, Object key) {
    return SharedOrUnSharedListActivity.matchesMemberId(memberId, item, (String) key);
  }
}
