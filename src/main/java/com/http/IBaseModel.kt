package com.http

/**
 * 数据模型标记接口
 */
interface IBaseModel
