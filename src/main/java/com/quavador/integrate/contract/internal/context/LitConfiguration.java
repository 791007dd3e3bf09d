/*
 * Carries the strategy applied when the SDK is called before it is ready, and is built through
 * Builder. A Builder starts empty or copies an existing configuration, setUnpreparedInvokeStrategy
 * overrides the value, and build replaces a null strategy with BlockFirstUnpreparedInvokeStrategy
 * before constructing.
 */
package com.quavador.integrate.contract.internal.context;

import com.quavador.ipc.strategy.BlockFirstUnpreparedInvokeStrategy;
import com.quavador.ipc.strategy.UnpreparedInvokeStrategy;

/**
 * 配置。
 * 用于初始化SDK时提供配置。
 */
public class LitConfiguration {
    /**
     * 当sdk未准备好时，调用的策略。
     */
    protected final UnpreparedInvokeStrategy unpreparedInvokeStrategy;

    /**
     * 构造配置。
     * @param builder
     */
    LitConfiguration(Builder builder) {
        // Package-private, so code outside this package has to go through Builder.build and its
        // default.
        unpreparedInvokeStrategy = builder.unpreparedInvokeStrategy;
    }

    /**
     * 获取InvokeStrategy。
     * @return
     */
    public UnpreparedInvokeStrategy getUnpreparedInvokeStrategy() {
        return unpreparedInvokeStrategy;
    }

    /**
     * 建造者。用于构造配置对象。
     */
    public static class Builder {
        private UnpreparedInvokeStrategy unpreparedInvokeStrategy;

        /**
         * 默认构造器。
         */
        public Builder() {
        }

        /**
         * 依据现有配置构造。
         *
         * @param speechSdkConfiguration
         */
        public Builder(LitConfiguration speechSdkConfiguration) {
            // A null source leaves the strategy null, which build later replaces with the default.
            if (speechSdkConfiguration != null) {
                this.unpreparedInvokeStrategy = speechSdkConfiguration.unpreparedInvokeStrategy;
            }
        }

        /**
         * 设置当SDK未准备好时调用的策略。
         *
         * @param unpreparedInvokeStrategy
         * @return
         */
        public Builder setUnpreparedInvokeStrategy(UnpreparedInvokeStrategy unpreparedInvokeStrategy) {
            this.unpreparedInvokeStrategy = unpreparedInvokeStrategy;
            return this;
        }

        /**
         * 构造一个LitConfiguration。
         *
         * @return
         */
        public LitConfiguration build() {
            // Defaults are applied before construction, so a configuration from build never holds
            // a null strategy, even if null was passed to the setter.
            initEmptyFieldsWithDefaultValues();
            return new LitConfiguration(this);
        }

        /**
         * 初始化空字段为默认值。
         */
        private void initEmptyFieldsWithDefaultValues() {
            if (this.unpreparedInvokeStrategy == null) {
                this.unpreparedInvokeStrategy = new BlockFirstUnpreparedInvokeStrategy();
            }
        }
    }
}
