package com.fentarex.cms.model;

/**
 * The allotted circles of a mobile: the same envelope and "circleList" as CircleList.
 */
public class AllotedCircleListResp extends CircleList {
}
