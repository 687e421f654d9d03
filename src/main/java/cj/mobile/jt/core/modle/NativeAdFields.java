package cj.mobile.jt.core.modle;

import java.util.ArrayList;
import java.util.List;

/** The tracking URLs of an ad by event, and its script/group/rule lists. */
public final class NativeAdFields {
    public List<String> exposureUrls = new ArrayList<>();
    public List<String> clickUrls = new ArrayList<>();
    public List<String> winUrls = new ArrayList<>();
    public List<String> lossUrls = new ArrayList<>();
    public List scriptList = new ArrayList();
    public List trackList = new ArrayList();
    public List groupList = new ArrayList();
    public List ruleList = new ArrayList();
}
