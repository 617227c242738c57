package com.renlavan.xunbaozl.vo;

/**
 * 标签详情，与发现页标签同形
 */
public class TagDetailVO extends TagDiscoveryVO {
}
