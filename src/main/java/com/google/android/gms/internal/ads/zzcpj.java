/*
 * Builds a large provider graph in the constructor and answers the overridden zzdpa methods from
 * it. Each field is assigned once. Some come from zzimg builders that merge providers passed in
 * through the dependencies object with ones made here, and the rest come from static factories on
 * other classes. Each factory call receives the values the fields hold at that point, so a new
 * entry must be assigned after everything it takes. After construction, zza, zzf, zzg and zzh only
 * read fields.
 */
package com.google.android.gms.internal.ads;

final class zzcpj extends zzdpa {
    /**
     * Kept so that zzf and zzg can read dependencies.zzdB after construction; every other
     * dependency provider is consumed inside the constructor.
     */
    private final zzcoa zzaZ;
    private final zzcoc zzaY;
    /**
     * Created once in the constructor and handed to zzc, zzX and zzac, so those three providers
     * receive the same zzczl instance.
     */
    private final zzczl zzaX;
    /**
     * zza through zzaW each hold one provider. After construction, zze is read by zza(), zzaQ by
     * zzh(), and zzI, zzW, zzO, zzA, zzaa, zzaf, zzak, zzaw and zzaD by both zzf() and zzg(); the
     * rest are read only inside the constructor.
     */
    final zzimd zza;
    final zzimd zzb;
    final zzimd zzc;
    final zzimd zzd;
    final zzimd zze;
    final zzimd zzf;
    final zzimd zzg;
    final zzimd zzh;
    final zzimd zzi;
    final zzimd zzj;
    final zzimd zzk;
    final zzimd zzl;
    final zzimd zzm;
    final zzimd zzn;
    final zzimd zzo;
    final zzimd zzp;
    final zzimd zzq;
    final zzimd zzr;
    final zzimd zzs;
    final zzimd zzt;
    final zzimd zzu;
    final zzimd zzv;
    final zzimd zzw;
    final zzimd zzx;
    final zzimd zzy;
    final zzimd zzz;
    final zzimd zzA;
    final zzimd zzB;
    final zzimd zzC;
    final zzimd zzD;
    final zzimd zzE;
    final zzimd zzF;
    final zzimd zzG;
    final zzimd zzH;
    final zzimd zzI;
    final zzimd zzJ;
    final zzimd zzK;
    final zzimd zzL;
    final zzimd zzM;
    final zzimd zzN;
    final zzimd zzO;
    final zzimd zzP;
    final zzimd zzQ;
    final zzimd zzR;
    final zzimd zzS;
    final zzimd zzT;
    final zzimd zzU;
    final zzimd zzV;
    final zzimd zzW;
    final zzimd zzX;
    final zzimd zzY;
    final zzimd zzZ;
    final zzimd zzaa;
    final zzimd zzab;
    final zzimd zzac;
    final zzimd zzad;
    final zzimd zzae;
    final zzimd zzaf;
    final zzimd zzag;
    final zzimd zzah;
    final zzimd zzai;
    final zzimd zzaj;
    final zzimd zzak;
    final zzimd zzal;
    final zzimd zzam;
    final zzimd zzan;
    final zzimd zzao;
    final zzimd zzap;
    final zzimd zzaq;
    final zzimd zzar;
    final zzimd zzas;
    final zzimd zzat;
    final zzimd zzau;
    final zzimd zzav;
    final zzimd zzaw;
    final zzimd zzax;
    final zzimd zzay;
    final zzimd zzaz;
    final zzimd zzaA;
    final zzimd zzaB;
    final zzimd zzaC;
    final zzimd zzaD;
    final zzimd zzaE;
    final zzimd zzaF;
    final zzimd zzaG;
    final zzimd zzaH;
    final zzimd zzaI;
    final zzimd zzaJ;
    final zzimd zzaK;
    final zzimd zzaL;
    final zzimd zzaM;
    final zzimd zzaN;
    final zzimd zzaO;
    final zzimd zzaP;
    final zzimd zzaQ;
    final zzimd zzaR;
    final zzimd zzaS;
    final zzimd zzaT;
    final zzimd zzaU;
    final zzimd zzaV;
    final zzimd zzaW;

    /**
     * contextModule, sessionModule and rendererModule are only passed to static factories; module
     * and dependencies supply ready-made providers and are the two stored.
     */
    public zzcpj(zzcoc module, zzcoa dependencies, zzcxo contextModule, zzdpj sessionModule, zzdrc rendererModule) {
        this.zzaY = module;
        this.zzaZ = dependencies;
        this.zzaX = new zzczl();
        zzcxp requestFactory;
        // zza is assigned first because many later steps need it: zzb, zzm and zzt take it
        // directly, and zzx, zzB, zzS, zzat, zzaF, zzaI and zzaK take it through the
        // requestProvider alias.
        this.zza = requestFactory = zzcxp.zzc(contextModule);
        this.zzb = zzilt.zza(zzdav.zza(dependencies.zzaa, this.zza, module.zzbu));
        this.zzc = zzilt.zza(zzdab.zza(this.zzaX, this.zzb));
        // The size arguments match the calls that follow: one zza and two zzb here. Every zzimg
        // builder in this constructor keeps that pairing (for example, (4, 2) below takes four zza
        // and two zzb calls), so adding an entry goes with raising the matching count.
        zzimf listenerBuilder = zzimg.zza(1, 2);
        listenerBuilder.zzb(dependencies.zzcX);
        listenerBuilder.zzb(dependencies.zzcY);
        listenerBuilder.zza(this.zzc);
        this.zzd = listenerBuilder.zzc();
        this.zze = zzilt.zza(zzdcw.zza(this.zzd));
        this.zzf = zzilt.zza(zzdgp.zza());
        zzimd baseProvider = module.zza;
        // zzf paired with module.zza feeds seven providers: zzg here, then zzp, zzD, zzK, zzU,
        // zzad and zzax, each from a different factory.
        this.zzg = zzilt.zza(zzczn.zza(this.zzf, baseProvider));
        zzcxs configFactory;
        this.zzh = configFactory = zzcxs.zzc(contextModule);
        this.zzi = zzcxr.zzc(contextModule);
        zzimd appContextProvider = module.zzf;
        this.zzj = zzilt.zza(zzeku.zza(appContextProvider));
        this.zzk = zzilt.zza(zzdvu.zza());
        // zzl needs zzj and zzk from the two lines above, and zzm takes zzl, so these three lines
        // must keep this order.
        this.zzl = zzilt.zza(zzcsp.zza(appContextProvider, module.zzV, this.zzj, this.zzk, zzfnf.zza(), module.zzbr, module.zzc));
        zzimd sdkVersionProvider = module.zzan;
        zzimd clientInfoProvider = module.zzam;
        zzimd adConfigProvider = dependencies.zzb;
        zzimd adUnitProvider = this.zzi;
        zzimd adListenerProvider = this.zzb;
        zzczl holder = this.zzaX;
        zzimd configProvider = this.zzh;
        zzimd clockListenerProvider = this.zzg;
        zzimd clockProvider = this.zzf;
        zzimd clientProvider = this.zze;
        zzimd sdkProvider;
        this.zzm = sdkProvider = zzilt.zza(zzfkr.zza(sdkVersionProvider, clientInfoProvider, this.zza, adUnitProvider, this.zzl, adConfigProvider));
        zzdpp adFactory;
        this.zzn = adFactory = zzdpp.zza(sessionModule);
        zzdpk timerFactory;
        this.zzo = timerFactory = zzdpk.zza(sessionModule);
        this.zzp = zzilt.zza(zzczu.zza(clockProvider, baseProvider));
        zzimd pingProvider;
        this.zzq = pingProvider = zzilt.zza(zzdpm.zza());
        // zzq is also kept as pingProvider because the zzdou call at the end of the constructor
        // takes it again.
        this.zzr = zzdpn.zza(this.zzq, zzfnf.zza());
        zzimf responseBuilder = zzimg.zza(2, 1);
        responseBuilder.zzb(dependencies.zzdd);
        responseBuilder.zza(this.zzp);
        responseBuilder.zza(this.zzr);
        this.zzs = responseBuilder.zzc();
        zzimd createdParser;
        this.zzt = createdParser = zzilt.zza(zzdem.zza(this.zzs, this.zza, configProvider));
        zzimd createdReader;
        this.zzu = createdReader = zzilt.zza(zzdat.zza(configProvider));
        zzimd loaderContextProvider = module.zzf;
        zzfnf executorFactory = zzfnf.zza();
        zzimd loaderBaseProvider = module.zza;
        zzimd moduleClockProvider = module.zzc;
        zzimd requestProvider = this.zza;
        // zzv takes eighteen inputs, including zzm, zzt, zzu, zzn and zzo. In turn, seven
        // providers pair it with zzfnf.zza(): zzw, zzG, zzM, zzP, zzY, zzaq and zzay.
        this.zzv = zzilt.zza(zzctb.zza(loaderContextProvider, executorFactory, loaderBaseProvider, moduleClockProvider, configFactory, requestFactory, dependencies.zzcf, sdkProvider, adFactory, timerFactory,
                module.zzai, dependencies.zzcu, module.zzbs, dependencies.zzb, dependencies.zzdc, createdParser, createdReader, dependencies.zzbA));
        this.zzw = zzcys.zza(this.zzv, zzfnf.zza());
        this.zzx = zzilt.zza(zzcsr.zza(requestProvider, module.zzaI));
        this.zzy = zzdak.zza(this.zzx, zzfnf.zza());
        zzimf cacheBuilder = zzimg.zza(4, 2);
        cacheBuilder.zza(dependencies.zzcZ);
        cacheBuilder.zzb(dependencies.zzda);
        cacheBuilder.zzb(dependencies.zzdb);
        cacheBuilder.zza(clockListenerProvider);
        cacheBuilder.zza(this.zzw);
        cacheBuilder.zza(this.zzy);
        this.zzz = cacheBuilder.zzc();
        this.zzA = zzilt.zza(zzdde.zza(this.zzz));
        zzimd storeContextProvider = module.zzf;
        zzimd storeSettingsProvider = module.zzbq;
        zzimd preferencesProvider = module.zzp;
        zzimd storeManagerProvider = module.zzak;
        zzdnm storeFactory = zzdnm.zza();
        zzimd fetcherProvider = this.zzA;
        zzimd readerProvider = this.zzu;
        zzimd parserProvider = this.zzt;
        // zzB is shared by five providers, zzC, zzJ, zzal, zzap and zzaB (the last through
        // storeProvider), each made by combining it with zzfnf.zza().
        this.zzB = zzilt.zza(zzdxw.zza(storeContextProvider, storeSettingsProvider, preferencesProvider, configProvider, requestProvider, storeManagerProvider, storeFactory));
        this.zzC = zzilt.zza(zzczy.zza(this.zzB, zzfnf.zza()));
        this.zzD = zzilt.zza(zzczm.zza(clockProvider, module.zza));
        this.zzE = zzilt.zza(zzcyz.zza(module.zzbl, dependencies.zza));
        this.zzF = zzilt.zza(zzczw.zza(this.zzE, zzfnf.zza()));
        this.zzG = zzcyr.zza(this.zzv, zzfnf.zza());
        // Five zza and three zzb entries: four from dependencies plus zzC, zzD, zzF and zzG. zzI,
        // made from the result, is read by zzf(), zzg() and the zzat factory.
        zzimf viewBuilder = zzimg.zza(5, 3);
        viewBuilder.zza(dependencies.zzde);
        viewBuilder.zza(dependencies.zzdf);
        viewBuilder.zzb(dependencies.zzdg);
        viewBuilder.zzb(dependencies.zzdh);
        viewBuilder.zza(this.zzC);
        viewBuilder.zza(this.zzD);
        viewBuilder.zzb(this.zzF);
        viewBuilder.zza(this.zzG);
        this.zzH = viewBuilder.zzc();
        this.zzI = zzilt.zza(zzdbv.zza(this.zzH));
        this.zzJ = zzilt.zza(zzczz.zza(this.zzB, zzfnf.zza()));
        this.zzK = zzilt.zza(zzczq.zza(clockProvider, module.zza));
        this.zzL = zzcxv.zza(parserProvider, zzfnf.zza());
        this.zzM = zzcyu.zza(this.zzv, zzfnf.zza());
        zzimf rendererBuilder = zzimg.zza(6, 2);
        rendererBuilder.zza(dependencies.zzdi);
        rendererBuilder.zza(dependencies.zzdj);
        rendererBuilder.zzb(dependencies.zzdk);
        rendererBuilder.zzb(dependencies.zzdl);
        rendererBuilder.zza(this.zzJ);
        rendererBuilder.zza(this.zzK);
        rendererBuilder.zza(this.zzL);
        rendererBuilder.zza(this.zzM);
        this.zzN = rendererBuilder.zzc();
        this.zzO = zzilt.zza(zzdcp.zza(this.zzN));
        this.zzP = zzcyx.zza(this.zzv, zzfnf.zza());
        zzimf trackerBuilder = zzimg.zza(1, 1);
        trackerBuilder.zzb(dependencies.zzdm);
        trackerBuilder.zza(this.zzP);
        this.zzQ = trackerBuilder.zzc();
        this.zzR = zzilt.zza(zzdjt.zza(this.zzQ));
        this.zzS = zzilt.zza(zzdki.zza(requestProvider, module.zzan));
        this.zzT = zzcyq.zza(this.zzS, zzfnf.zza());
        zzimf eventBuilder = zzimg.zza(1, 1);
        eventBuilder.zzb(dependencies.zzdn);
        eventBuilder.zza(this.zzT);
        eventBuilder.zzc();
        this.zzU = zzilt.zza(zzdaa.zza(clockProvider, module.zza));
        zzimf bufferBuilder = zzimg.zza(1, 1);
        bufferBuilder.zzb(dependencies.zzdo);
        bufferBuilder.zza(this.zzU);
        this.zzV = bufferBuilder.zzc();
        this.zzW = zzilt.zza(zzdkc.zza(this.zzV));
        // zzX gets the same zzaX holder and zzb provider that zzc received, so the two are built
        // over identical inputs.
        this.zzX = zzilt.zza(zzdac.zza(holder, adListenerProvider));
        this.zzY = zzcyv.zza(this.zzv, zzfnf.zza());
        zzimd queueProvider = this.zzW;
        // Eleven entries: nine from dependencies plus zzX and zzY. The result becomes zzZ, then
        // zzaa, which zzf(), zzg() and the zzaI factory (as stateProvider) read.
        zzimf queueBuilder = zzimg.zza(7, 4);
        queueBuilder.zza(dependencies.zzdp);
        queueBuilder.zzb(dependencies.zzdq);
        queueBuilder.zza(dependencies.zzdr);
        queueBuilder.zza(dependencies.zzds);
        queueBuilder.zzb(dependencies.zzdt);
        queueBuilder.zzb(dependencies.zzdu);
        queueBuilder.zzb(dependencies.zzdv);
        queueBuilder.zza(dependencies.zzdw);
        queueBuilder.zza(dependencies.zzdx);
        queueBuilder.zza(this.zzX);
        queueBuilder.zza(this.zzY);
        this.zzZ = queueBuilder.zzc();
        this.zzaa = zzilt.zza(zzddj.zza(this.zzZ));
        this.zzab = zzilt.zza(zzcxu.zza(fetcherProvider));
        this.zzac = zzczt.zza(holder, this.zzab);
        this.zzad = zzilt.zza(zzczs.zza(clockProvider, module.zza));
        zzimd stateProvider = this.zzaa;
        zzimf hookBuilder = zzimg.zza(2, 1);
        hookBuilder.zzb(dependencies.zzdC);
        hookBuilder.zza(this.zzac);
        hookBuilder.zza(this.zzad);
        this.zzae = hookBuilder.zzc();
        this.zzaf = zzilt.zza(zzdei.zza(this.zzae));
        zzdpq optionFactory;
        // zzag, from sessionModule, feeds zzah. It is also reused as optionProvider by zzaN, zzaP
        // and zzaR through zzaV, and as optionFactory in the final zzdou call.
        this.zzag = optionFactory = zzdpq.zzc(sessionModule);
        this.zzah = zzdun.zzc(this.zzag);
        this.zzai = zzdrk.zza(rendererModule, this.zzah, module.zza);
        zzimf configBuilder = zzimg.zza(1, 1);
        configBuilder.zzb(dependencies.zzdD);
        configBuilder.zza(this.zzai);
        this.zzaj = configBuilder.zzc();
        this.zzak = zzilt.zza(zzdla.zza(this.zzaj));
        this.zzal = zzilt.zza(zzczx.zza(this.zzB, zzfnf.zza()));
        this.zzam = zzdre.zza(rendererModule);
        this.zzan = zzdrf.zza(rendererModule);
        zzimd policyProvider = this.zzal;
        this.zzao = zzdrj.zzc(rendererModule);
        this.zzap = zzilt.zza(zzczv.zza(this.zzB, zzfnf.zza()));
        zzimd storeProvider = this.zzB;
        this.zzaq = zzcyw.zza(this.zzv, zzfnf.zza());
        zzimd optionProvider = this.zzag;
        zzimd trackerProvider = this.zzR;
        zzimd writerProvider = this.zzv;
        zzimf schemaBuilder = zzimg.zza(2, 1);
        schemaBuilder.zzb(dependencies.zzdM);
        schemaBuilder.zza(this.zzap);
        schemaBuilder.zza(this.zzaq);
        this.zzar = schemaBuilder.zzc();
        this.zzas = zzilt.zza(zzdeq.zza(this.zzar));
        // zzat combines the three rendererModule providers with zzO, zzas, zzI and zzW (as
        // queueProvider), so all of those must already be set. zzau here and zzaJ later are both
        // derived from it.
        this.zzat = zzilt.zza(zzdrb.zza(this.zzam, this.zzan, this.zzao, this.zzO, this.zzas, this.zzI, queueProvider, dependencies.zzaa, requestProvider, module.zzi, dependencies.zza));
        this.zzau = zzdri.zza(rendererModule, this.zzat);
        zzimf helperBuilder = zzimg.zza(1, 1);
        helperBuilder.zza(policyProvider);
        helperBuilder.zzb(this.zzau);
        this.zzav = helperBuilder.zzc();
        this.zzaw = zzilt.zza(zzdgx.zza(this.zzav));
        this.zzax = zzilt.zza(zzczp.zza(clockProvider, module.zza));
        this.zzay = zzcyt.zza(writerProvider, zzfnf.zza());
        zzimf utilBuilder = zzimg.zza(2, 1);
        utilBuilder.zzb(dependencies.zzdE);
        utilBuilder.zza(this.zzax);
        utilBuilder.zza(this.zzay);
        this.zzaz = utilBuilder.zzc();
        // zzaA and the single-entry zzaC built next both feed zzaD, which zzf() and zzg() read.
        this.zzaA = zzdck.zzc(this.zzaz);
        this.zzaB = zzilt.zza(zzczo.zza(storeProvider, zzfnf.zza()));
        // Sized (1, 0) because it takes one zza entry and no zzb entry.
        zzimf actionBuilder = zzimg.zza(1, 0);
        actionBuilder.zza(this.zzaB);
        this.zzaC = actionBuilder.zzc();
        this.zzaD = zzilt.zza(zzdcl.zza(this.zzaA, this.zzaC, zzfnf.zza(), module.zzc));
        this.zzaE = zzcxq.zzc(contextModule);
        this.zzaF = zzdbq.zzc(requestProvider, this.zzaE, dependencies.zzaq, adUnitProvider, dependencies.zzc);
        zzimf statusBuilder = zzimg.zza(1, 1);
        statusBuilder.zzb(dependencies.zzdG);
        statusBuilder.zza(dependencies.zzdH);
        this.zzaG = statusBuilder.zzc();
        this.zzaH = zzddn.zzc(this.zzaG);
        zzczf warningFactory;
        // zzaI gathers eleven inputs, among them zze, zzaa, zzR and zzu through their aliases. It
        // is held in warningFactory for the final zzdou call.
        this.zzaI = warningFactory = zzczf.zzc(configProvider, requestProvider, clientProvider, stateProvider, dependencies.zzdF, this.zzaF, clockProvider, this.zzaH, trackerProvider, readerProvider, module.zzba);
        zzdrd infoFactory;
        this.zzaJ = infoFactory = zzdrd.zza(rendererModule, this.zzat);
        zzimd debugProvider;
        this.zzaK = debugProvider = zzilt.zza(zzdpe.zza(requestProvider));
        this.zzaL = zzdrg.zza(rendererModule);
        this.zzaM = zzdrh.zza(rendererModule);
        this.zzaN = zzdoh.zzc(optionProvider);
        zzimd counterProvider;
        this.zzaO = counterProvider = zzilt.zza(zzdow.zza(this.zzaN));
        zzimd deviceInfoProvider = module.zzV;
        zzimd adFlagProvider = dependencies.zza;
        zzimd gaugeBaseProvider;
        zzdpy gaugeFactory;
        // gaugeBaseProvider is assigned module.zza inside this argument list. Java evaluates
        // arguments left to right, so it is set before zzdpy.zzc runs and is still set when the
        // zzdou call passes it again.
        this.zzaP = gaugeFactory = zzdpy.zzc(deviceInfoProvider, adFlagProvider, this.zzaK, optionProvider, this.zzaL, this.zzaM, gaugeBaseProvider = module.zza, zzfnf.zza(), this.zzaO);
        // zzaQ starts without a target so that zzaR through zzaV can take it as an input. The
        // provider later set into it is built from those same five, so the delegate is created
        // first and completed last.
        this.zzaQ = new zzils();
        zzimd resultProvider = this.zzaE;
        zzimd timingProvider;
        this.zzaR = timingProvider = zzilt.zza(zzdtj.zza(resultProvider, this.zzaQ, optionProvider));
        zzimd sampleProvider;
        this.zzaS = sampleProvider = zzilt.zza(zzdth.zza(resultProvider, this.zzaQ, optionProvider));
        zzimd streamProvider;
        this.zzaT = streamProvider = zzilt.zza(zzdto.zza(resultProvider, this.zzaQ, optionProvider, module.zzp));
        zzimd channelProvider;
        this.zzaU = channelProvider = zzilt.zza(zzdtf.zza(this.zzaQ, optionProvider));
        zzimd pipeContextProvider = module.zzf;
        zzimd pipeProvider;
        this.zzaV = pipeProvider = zzilt.zza(zzdtm.zza(pipeContextProvider, optionProvider, this.zzaP, this.zzaQ));
        zzdpo socketFactory;
        this.zzaW = socketFactory = zzdpo.zzc(sessionModule, pipeContextProvider, adFlagProvider);
        // Completes the delegate created above now that all of its dependencies exist.
        zzils.zza(this.zzaQ,
                zzilt.zza(zzdou.zza(warningFactory, gaugeBaseProvider, optionFactory, infoFactory, gaugeFactory, debugProvider, dependencies.zzby, timingProvider, sampleProvider, streamProvider,
                channelProvider, pipeProvider, socketFactory, module.zzai, module.zzi, pipeContextProvider, counterProvider, pingProvider, module.zzbC)));
    }

    /**
     * Serves zze, which is built from the first builder's entries: dependencies.zzcX,
     * dependencies.zzcY and zzc.
     */
    @Override
    public final zzdcv zza() {
        return (zzdcv) zze.zzb();
    }

    @Override
    public final zzddd zzb() {
        throw null;
    }

    @Override
    public final zzdbu zzc() {
        throw null;
    }

    @Override
    public final zzdco zzd() {
        throw null;
    }

    @Override
    public final zzdkf zze() {
        throw null;
    }

    /**
     * Builds a new zzeqb on every call from ten providers read in a fixed order. The zzdha comes
     * from dependencies.zzdB rather than from a field here.
     */
    @Override
    public final zzeqb zzf() {
        zzimj viewProvider = this.zzI;
        return new zzeqb((zzdbu) viewProvider.zzb(), (zzdkb) zzW.zzb(), (zzdco) zzO.zzb(), (zzddd) zzA.zzb(), (zzddi) zzaa.zzb(), (zzdha) zzaZ.zzdB.zzb(), (zzdeh) zzaf.zzb(), (zzdkz) zzak.zzb(), (zzdgw) zzaw.zzb(), (zzdcj) zzaD.zzb());
    }

    /**
     * Passes the same ten providers as zzf(), in the same order, to zzepv instead.
     */
    @Override
    public final zzepv zzg() {
        zzimj viewProvider = this.zzI;
        return new zzepv((zzdbu) viewProvider.zzb(), (zzdkb) zzW.zzb(), (zzdco) zzO.zzb(), (zzddd) zzA.zzb(), (zzddi) zzaa.zzb(), (zzdha) zzaZ.zzdB.zzb(), (zzdeh) zzaf.zzb(), (zzdkz) zzak.zzb(), (zzdgw) zzaw.zzb(), (zzdcj) zzaD.zzb());
    }

    /**
     * The value comes from the provider set into zzaQ by the constructor's last statement.
     */
    @Override
    public final zzdot zzh() {
        return (zzdot) zzaQ.zzb();
    }
}
