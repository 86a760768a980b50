// Stand-in for the Alibaba Baichuan SDK's trade result, written for this project.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
