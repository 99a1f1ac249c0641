/*
 * Builds a fixed graph of zzimd providers in its constructor from the five constructor arguments
 * and three objects it creates itself, then serves objects read from those providers through its
 * overridden methods. Each provider is made from earlier providers or from fields of zzcoc and
 * zzcof, so the assignment order in the constructor follows the dependencies. Groups of providers
 * are gathered with zzimg builders, and each finished group feeds one further provider. The
 * getters read a provider with zzb() and cast the result; zzf, zzg and zzh assemble new objects
 * from many such reads, and zzh also calls the held modules directly.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

// Wires the providers of this ad component and hands out the objects they build.
final class zzcod extends zzcub {
    /**
     * Kept past the constructor because zzh reads zzba, zzp and zzH from zzbu, and zzf, zzg and
     * zzh read providers such as zzdm, zzaq, zzc and zzaa from zzbv.
     */
    private final zzcoc zzbu;
    private final zzcof zzbv;
    /**
     * Created in the constructor rather than passed in: zzbo feeds zzc, zzat and zzaA, zzbs feeds
     * zzbd, and zzbt feeds zzbc.
     */
    private final zzczl zzbo;
    /**
     * The three module arguments, kept so that zzh can call them directly instead of going through
     * a provider field.
     */
    private final zzcxo zzbp;
    private final zzdli zzbq;
    private final zzcuc zzbr;
    private final zzczg zzbs;
    private final zzdbr zzbt;
    /**
     * Assigned once in the constructor and never changed; most are wrapped with zzilt.zza, but
     * some, such as zza, zzo, zzu, zzM and the ones built from zzA, are stored unwrapped.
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
    final zzimd zzaX;
    final zzimd zzaY;
    final zzimd zzaZ;
    final zzimd zzba;
    final zzimd zzbb;
    final zzimd zzbc;
    final zzimd zzbd;
    final zzimd zzbe;
    final zzimd zzbf;
    final zzimd zzbg;
    final zzimd zzbh;
    final zzimd zzbi;
    final zzimd zzbj;
    final zzimd zzbk;
    final zzimd zzbl;
    final zzimd zzbm;
    final zzimd zzbn;

    /**
     * Every field read here must already be assigned, because Java rejects reading a blank final
     * field through this before its assignment. When reordering or adding a provider, place it
     * after every field it takes as input.
     */
    public zzcod(zzcoc appComponent, zzcof parentComponent, zzcxo adModule, zzdli nativeModule, zzcuc configModule) {
        this.zzbu = appComponent;
        this.zzbv = parentComponent;
        this.zzbo = new zzczl();
        this.zzbp = adModule;
        this.zzbq = nativeModule;
        this.zzbr = configModule;
        this.zzbs = new zzczg();
        this.zzbt = new zzdbr();
        // The typed local holds the same object as zza; it is passed to zzctb for zzA, together
        // with adConfigProvider, nativeProvider and nativeConfigProvider, in place of the matching
        // fields.
        zzcxp adParamsProvider;
        this.zza = adParamsProvider = zzcxp.zzc(adModule);
        this.zzb = zzilt.zza(zzdav.zza(parentComponent.zzaa, this.zza, appComponent.zzbu));
        this.zzc = zzilt.zza(zzdab.zza(this.zzbo, this.zzb));
        this.zzd = zzilt.zza(zzctq.zza(appComponent.zzbv));
        this.zze = zzilt.zza(zzctw.zza(this.zza));
        this.zzf = zzilt.zza(zzctp.zza(appComponent.zzi, this.zze, zzcui.zza()));
        this.zzg = zzilt.zza(zzcti.zza(appComponent.zzf, this.zzf));
        this.zzh = zzilt.zza(zzctn.zza(this.zzf, this.zzd, zzfnb.zza()));
        this.zzi = zzilt.zza(zzctm.zza(this.zzd, this.zzg, appComponent.zza, this.zzh, appComponent.zze));
        this.zzj = zzilt.zza(zzctr.zza(this.zzi, zzfnf.zza(), this.zze));
        // Each zzimg builder is created with the count of its zza calls first and its zzb calls
        // second, and every use here matches: this one has one zza and three zzb calls. Adding or
        // removing a contribution means changing these counts as well.
        zzimf setBuilder = zzimg.zza(1, 3);
        setBuilder.zzb(parentComponent.zzcH);
        setBuilder.zzb(parentComponent.zzcI);
        setBuilder.zza(this.zzc);
        setBuilder.zzb(this.zzj);
        this.zzk = setBuilder.zzc();
        // zzl wraps the finished set zzk, and zza() reads it; zzbi is also built from zzl.
        this.zzl = zzilt.zza(zzdcw.zza(this.zzk));
        this.zzm = zzilt.zza(zzdgp.zza());
        // zzm feeds seven providers built the same way, each with appComponent.zza: zzn, zzw, zzG,
        // zzad, zzaq, zzaB and zzaO. zzh also reads zzm directly.
        this.zzn = zzilt.zza(zzczn.zza(this.zzm, appComponent.zza));
        zzcxs adConfigProvider;
        this.zzo = adConfigProvider = zzcxs.zzc(adModule);
        this.zzp = zzcxr.zzc(adModule);
        this.zzq = zzilt.zza(zzeku.zza(appComponent.zzf));
        this.zzr = zzilt.zza(zzdvu.zza());
        this.zzs = zzilt.zza(zzcsp.zza(appComponent.zzf, appComponent.zzV, this.zzq, this.zzr, zzfnf.zza(), appComponent.zzbr, appComponent.zzc));
        // zzt needs zzp and zzs, so both are built just above it; zzt in turn is an input of zzA.
        this.zzt = zzilt.zza(zzfkr.zza(appComponent.zzan, appComponent.zzam, this.zza, this.zzp, this.zzs, parentComponent.zzb));
        zzdmf nativeProvider;
        this.zzu = nativeProvider = zzdmf.zza(nativeModule);
        zzdmg nativeConfigProvider;
        this.zzv = nativeConfigProvider = zzdmg.zzc(nativeModule);
        this.zzw = zzilt.zza(zzczu.zza(this.zzm, appComponent.zza));
        // The same builder variable is reused for each new group; a new zzimg.zza call always
        // starts a fresh builder, so earlier groups are not changed.
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(parentComponent.zzcN);
        setBuilder.zza(this.zzw);
        this.zzx = setBuilder.zzc();
        this.zzy = zzilt.zza(zzdem.zza(this.zzx, this.zza, this.zzo));
        this.zzz = zzilt.zza(zzdat.zza(this.zzo));
        // zzA takes eighteen inputs, among them zzt, zzy and zzz, which is why those three are
        // built first.
        this.zzA = zzilt.zza(zzctb.zza(appComponent.zzf, zzfnf.zza(), appComponent.zza, appComponent.zzc, adConfigProvider, adParamsProvider, parentComponent.zzca, this.zzt, nativeProvider, nativeConfigProvider,
                appComponent.zzai, parentComponent.zzcf, appComponent.zzbs, parentComponent.zzb, parentComponent.zzcM, this.zzy, this.zzz, parentComponent.zzbz));
        // zzA is passed, with zzfnf.zza(), to seven providers: zzB, zzI, zzR, zzag, zzal, zzau and
        // zzaP. None of them is wrapped with zzilt.zza.
        this.zzB = zzcys.zza(this.zzA, zzfnf.zza());
        this.zzC = zzilt.zza(zzcsr.zza(this.zza, appComponent.zzaI));
        this.zzD = zzdak.zza(this.zzC, zzfnf.zza());
        // zzE feeds five providers, zzF, zzQ, zzac, zzaK and zzaV, each paired with zzfnf.zza()
        // and each wrapped with zzilt.zza.
        this.zzE = zzilt.zza(zzdxw.zza(appComponent.zzf, appComponent.zzbq, appComponent.zzp, this.zzo, this.zza, appComponent.zzak, zzcui.zza()));
        this.zzF = zzilt.zza(zzczz.zza(this.zzE, zzfnf.zza()));
        this.zzG = zzilt.zza(zzczq.zza(this.zzm, appComponent.zza));
        this.zzH = zzcxv.zza(this.zzy, zzfnf.zza());
        this.zzI = zzcyu.zza(this.zzA, zzfnf.zza());
        this.zzJ = zzilt.zza(zzcto.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzK = zzilt.zza(zzekr.zza(appComponent.zzf, appComponent.zzi, this.zza, this.zzv, appComponent.zzp));
        // zzL depends on zzK, and it feeds zzM, zzav and zzaC through three different nativeModule
        // methods.
        this.zzL = zzilt.zza(zzdmv.zza(appComponent.zzf, this.zzv, this.zza, appComponent.zzi, this.zzK));
        this.zzM = zzdls.zza(nativeModule, this.zzL);
        // This group has ten contributions, seven from zza calls and three from zzb calls; the
        // finished set becomes zzO, which zzd(), zzf(), zzg() and zzU read.
        setBuilder = zzimg.zza(7, 3);
        setBuilder.zza(parentComponent.zzcO);
        setBuilder.zza(parentComponent.zzcP);
        setBuilder.zzb(parentComponent.zzcQ);
        setBuilder.zzb(parentComponent.zzcR);
        setBuilder.zza(this.zzF);
        setBuilder.zza(this.zzG);
        setBuilder.zza(this.zzH);
        setBuilder.zza(this.zzI);
        setBuilder.zzb(this.zzJ);
        setBuilder.zza(this.zzM);
        this.zzN = setBuilder.zzc();
        this.zzO = zzilt.zza(zzdcp.zza(this.zzN));
        this.zzP = zzcxq.zzc(adModule);
        this.zzQ = zzilt.zza(zzczv.zza(this.zzE, zzfnf.zza()));
        this.zzR = zzcyw.zza(this.zzA, zzfnf.zza());
        setBuilder = zzimg.zza(2, 1);
        setBuilder.zzb(parentComponent.zzcS);
        setBuilder.zza(this.zzQ);
        setBuilder.zza(this.zzR);
        this.zzS = setBuilder.zzc();
        this.zzT = zzilt.zza(zzdeq.zza(this.zzS));
        // zzU is the only input here that combines zzO with zzT. It is reused through nativeModule
        // for zzV, zzaL, zzaQ and zzaZ, and zzh reads it directly.
        this.zzU = zzilt.zza(zzdaq.zza(this.zzO, this.zza, appComponent.zzc, zzfnf.zza(), this.zzP, this.zzT));
        this.zzV = zzdlw.zza(nativeModule, this.zzU);
        this.zzW = zzdlz.zzc(nativeModule, appComponent.zzf, parentComponent.zza);
        this.zzX = zzdln.zzc(nativeModule);
        this.zzY = zzilt.zza(zzdmz.zza(this.zzW, appComponent.zzf, appComponent.zzI, this.zzX, zzcug.zza(), this.zza));
        this.zzZ = zzdmb.zza(nativeModule, this.zzY, zzfnf.zza());
        // Five zza and three zzb contributions; the finished set is wrapped as zzab, which zzf,
        // zzg, zzbh and zzaz read.
        setBuilder = zzimg.zza(5, 3);
        setBuilder.zza(parentComponent.zzcJ);
        setBuilder.zzb(parentComponent.zzcK);
        setBuilder.zzb(parentComponent.zzcL);
        setBuilder.zza(this.zzn);
        setBuilder.zza(this.zzB);
        setBuilder.zza(this.zzD);
        setBuilder.zzb(this.zzV);
        setBuilder.zza(this.zzZ);
        this.zzaa = setBuilder.zzc();
        this.zzab = zzilt.zza(zzdde.zza(this.zzaa));
        this.zzac = zzilt.zza(zzczy.zza(this.zzE, zzfnf.zza()));
        this.zzad = zzilt.zza(zzczm.zza(this.zzm, appComponent.zza));
        this.zzae = zzilt.zza(zzcyz.zza(appComponent.zzbl, parentComponent.zza));
        this.zzaf = zzilt.zza(zzczw.zza(this.zzae, zzfnf.zza()));
        this.zzag = zzcyr.zza(this.zzA, zzfnf.zza());
        this.zzah = zzilt.zza(zzdlc.zza(appComponent.zzaE, this.zzp));
        this.zzai = zzdlq.zza(nativeModule, this.zzah);
        setBuilder = zzimg.zza(6, 3);
        setBuilder.zza(parentComponent.zzcT);
        setBuilder.zza(parentComponent.zzcU);
        setBuilder.zzb(parentComponent.zzcV);
        setBuilder.zzb(parentComponent.zzcW);
        setBuilder.zza(this.zzac);
        setBuilder.zza(this.zzad);
        setBuilder.zzb(this.zzaf);
        setBuilder.zza(this.zzag);
        setBuilder.zza(this.zzai);
        this.zzaj = setBuilder.zzc();
        this.zzak = zzilt.zza(zzdbv.zza(this.zzaj));
        this.zzal = zzcyx.zza(this.zzA, zzfnf.zza());
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(parentComponent.zzcX);
        setBuilder.zza(this.zzal);
        this.zzam = setBuilder.zzc();
        this.zzan = zzilt.zza(zzdjt.zza(this.zzam));
        this.zzao = zzilt.zza(zzdki.zza(this.zza, appComponent.zzan));
        this.zzap = zzcyq.zza(this.zzao, zzfnf.zza());
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(parentComponent.zzcY);
        setBuilder.zza(this.zzap);
        setBuilder.zzc();
        this.zzaq = zzilt.zza(zzdaa.zza(this.zzm, appComponent.zza));
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(parentComponent.zzcZ);
        setBuilder.zza(this.zzaq);
        this.zzar = setBuilder.zzc();
        this.zzas = zzilt.zza(zzdkc.zza(this.zzar));
        this.zzat = zzilt.zza(zzdac.zza(this.zzbo, this.zzb));
        this.zzau = zzcyv.zza(this.zzA, zzfnf.zza());
        this.zzav = zzdlt.zza(nativeModule, this.zzL);
        this.zzaw = zzdlp.zza(nativeModule, parentComponent.zzaa, appComponent.zzi, this.zza, parentComponent.zza);
        // This is the largest group, with thirteen contributions: nine from zza calls and four
        // from zzb calls. Nine come from the parent component and four from this class.
        setBuilder = zzimg.zza(9, 4);
        setBuilder.zza(parentComponent.zzda);
        setBuilder.zzb(parentComponent.zzdb);
        setBuilder.zza(parentComponent.zzdc);
        setBuilder.zza(parentComponent.zzdd);
        setBuilder.zzb(parentComponent.zzde);
        setBuilder.zzb(parentComponent.zzdf);
        setBuilder.zzb(parentComponent.zzdg);
        setBuilder.zza(parentComponent.zzdh);
        setBuilder.zza(parentComponent.zzdi);
        setBuilder.zza(this.zzat);
        setBuilder.zza(this.zzau);
        setBuilder.zza(this.zzav);
        setBuilder.zza(this.zzaw);
        this.zzax = setBuilder.zzc();
        this.zzay = zzilt.zza(zzddj.zza(this.zzax));
        // zzaz depends on zzab, and zzaA combines it with zzbo, so this line must stay after zzab
        // at 234.
        this.zzaz = zzilt.zza(zzcxu.zza(this.zzab));
        this.zzaA = zzczt.zza(this.zzbo, this.zzaz);
        this.zzaB = zzilt.zza(zzczs.zza(this.zzm, appComponent.zza));
        this.zzaC = zzdlu.zza(nativeModule, this.zzL);
        this.zzaD = zzdlr.zza(nativeModule, this.zzah);
        this.zzaE = zzilt.zza(zzday.zza(this.zzo, this.zza, appComponent.zze, appComponent.zzp, appComponent.zzc));
        this.zzaF = zzdly.zza(nativeModule, this.zzaE);
        setBuilder = zzimg.zza(5, 1);
        setBuilder.zzb(parentComponent.zzdn);
        setBuilder.zza(this.zzaA);
        setBuilder.zza(this.zzaB);
        setBuilder.zza(this.zzaC);
        setBuilder.zza(this.zzaD);
        setBuilder.zza(this.zzaF);
        this.zzaG = setBuilder.zzc();
        this.zzaH = zzilt.zza(zzdei.zza(this.zzaG));
        // This group holds a single zzb contribution and no zza one, matching the counts zero and
        // one.
        setBuilder = zzimg.zza(0, 1);
        setBuilder.zzb(parentComponent.zzdo);
        this.zzaI = setBuilder.zzc();
        this.zzaJ = zzilt.zza(zzdla.zza(this.zzaI));
        this.zzaK = zzilt.zza(zzczx.zza(this.zzE, zzfnf.zza()));
        this.zzaL = zzdlo.zza(nativeModule, this.zzU);
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zza(this.zzaK);
        setBuilder.zzb(this.zzaL);
        this.zzaM = setBuilder.zzc();
        this.zzaN = zzilt.zza(zzdgx.zza(this.zzaM));
        this.zzaO = zzilt.zza(zzczp.zza(this.zzm, appComponent.zza));
        this.zzaP = zzcyt.zza(this.zzA, zzfnf.zza());
        this.zzaQ = zzdlj.zza(nativeModule, this.zzU);
        this.zzaR = zzilt.zza(zzfow.zza(appComponent.zzf, parentComponent.zzb));
        this.zzaS = zzdlk.zza(nativeModule, this.zzaR);
        setBuilder = zzimg.zza(3, 2);
        setBuilder.zzb(parentComponent.zzdp);
        setBuilder.zza(this.zzaO);
        setBuilder.zza(this.zzaP);
        setBuilder.zzb(this.zzaQ);
        setBuilder.zza(this.zzaS);
        this.zzaT = setBuilder.zzc();
        this.zzaU = zzdck.zzc(this.zzaT);
        this.zzaV = zzilt.zza(zzczo.zza(this.zzE, zzfnf.zza()));
        // The reverse case: a single zza contribution and no zzb one.
        setBuilder = zzimg.zza(1, 0);
        setBuilder.zza(this.zzaV);
        this.zzaW = setBuilder.zzc();
        this.zzaX = zzilt.zza(zzdcl.zza(this.zzaU, this.zzaW, zzfnf.zza(), appComponent.zzc));
        this.zzaY = zzilt.zza(zzcts.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzaZ = zzdlx.zza(nativeModule, this.zzU);
        setBuilder = zzimg.zza(0, 3);
        setBuilder.zzb(parentComponent.zzdt);
        setBuilder.zzb(this.zzaY);
        setBuilder.zzb(this.zzaZ);
        this.zzba = setBuilder.zzc();
        // zzbb combines the three-entry zzba group with the context provider parentComponent.zzaa
        // and zza.
        this.zzbb = zzilt.zza(zzdjy.zza(parentComponent.zzaa, this.zzba, this.zza));
        this.zzbc = zzilt.zza(zzdbs.zza(this.zzbt, parentComponent.zzaa, appComponent.zzi, this.zza, appComponent.zzbw));
        this.zzbd = zzilt.zza(zzczh.zza(this.zzbs, parentComponent.zzaa, this.zzbc));
        this.zzbe = zzdme.zza(nativeModule, appComponent.zza);
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(parentComponent.zzdu);
        setBuilder.zza(this.zzbe);
        this.zzbf = setBuilder.zzc();
        this.zzbg = zzilt.zza(zzdgs.zza(this.zzbf));
        // zzbh takes twenty-one inputs spread across the earlier groups, so it is built near the
        // end, after zzak, zzab, zzaH, zzbb, zzbd, zzbc, zzbg, zzas, zzs, zzr, zzaE and zzz are
        // all assigned.
        this.zzbh = zzilt.zza(zzdvo.zza(this.zzak, this.zzab, parentComponent.zzds, this.zzaH, parentComponent.zzdm, appComponent.zza, this.zzbb, this.zzi, this.zzbd,
                this.zzbc, appComponent.zzai, this.zzbg, appComponent.zzak, appComponent.zzan, appComponent.zzp, this.zzas, this.zzs, this.zzr, appComponent.zzba, this.zzaE,
                this.zzz));
        this.zzbi = zzilt.zza(zzdmx.zza(this.zzl));
        this.zzbj = zzdmd.zza(this.zzbi);
        this.zzbk = zzdlm.zza(nativeModule, this.zzaR);
        setBuilder = zzimg.zza(1, 1);
        setBuilder.zzb(this.zzbj);
        setBuilder.zza(this.zzbk);
        this.zzbl = setBuilder.zzc();
        this.zzbm = zzilt.zza(zzdjq.zza(this.zzbl));
        // zzbn is assigned last; it needs zzaH and zzbm, and zzbm needs the group built from zzbj
        // and zzbk just above.
        this.zzbn = zzilt.zza(zzdmj.zza(this.zzaH, this.zzbm));
    }

    /**
     * Reads the zzl provider, which wraps the first group built in the constructor, and casts the
     * value.
     */
    @Override
    public final zzdcv zza() {
        return (zzdcv) this.zzl.zzb();
    }

    @Override
    public final zzdco zzd() {
        return (zzdco) this.zzO.zzb();
    }

    /**
     * Builds a new zzeqb on each call from ten provider reads; one of them, zzdm, comes from the
     * parent component rather than from a field of this class.
     */
    @Override
    public final zzeqb zzf() {
        return new zzeqb((zzdbu) this.zzak.zzb(), (zzdkb) this.zzas.zzb(), (zzdco) this.zzO.zzb(), (zzddd) this.zzab.zzb(),
                (zzddi) this.zzay.zzb(), (zzdha) this.zzbv.zzdm.zzb(), (zzdeh) this.zzaH.zzb(), (zzdkz) this.zzaJ.zzb(), (zzdgw) this.zzaN.zzb(),
                (zzdcj) this.zzaX.zzb());
    }

    /**
     * Reads the same ten providers in the same order as zzf and passes them to zzepv instead of
     * zzeqb.
     */
    @Override
    public final zzepv zzg() {
        return new zzepv((zzdbu) this.zzak.zzb(), (zzdkb) this.zzas.zzb(), (zzdco) this.zzO.zzb(), (zzddd) this.zzab.zzb(),
                (zzddi) this.zzay.zzb(), (zzdha) this.zzbv.zzdm.zzb(), (zzdeh) this.zzaH.zzb(), (zzdkz) this.zzaJ.zzb(), (zzdgw) this.zzaN.zzb(),
                (zzdcj) this.zzaX.zzb());
    }

    /**
     * Assembles a zzcwx from eleven values, then passes it with nine more to zzcum.zza. Module
     * values come from direct calls on zzbp, zzbq and zzbr, and the rest come from provider reads.
     */
    @Override
    public final zzcuk zzh() {
        zzfjv adConfig = zzcxs.zzd(this.zzbp);
        zzfjk adParams = zzcxp.zzd(this.zzbp);
        zzdcv eventListeners = (zzdcv) this.zzl.zzb();
        zzddi adListeners = (zzddi) this.zzay.zzb();
        zzfgy clientInfo = this.zzbv.zzg().zzo();
        // zzcxp.zzd is called a second time here, and this value goes into zzdbp rather than into
        // zzcwx.
        zzfjk requestParams = zzcxp.zzd(this.zzbp);
        String requestId = this.zzbp.zzd();
        zzelc requestTracker = (zzelc) this.zzbv.zzaq.zzb();
        zzfjn requestConfig = this.zzbp.zzc();
        String requestLabel = (String) this.zzbv.zzc.zzb();
        // zzdbp takes the request parameters, the zzbp id, the tracker read from zzbv.zzaq, the
        // zzbp config and the String read from zzbv.zzc.
        zzdbp requestInfo = new zzdbp(requestParams, requestId, requestTracker, requestConfig, requestLabel);
        zzdgn sessionMonitor = (zzdgn) this.zzm.zzb();
        zzdhw signalComponent = this.zzbv.zzg();
        // The size passed to zzgvw.zzs matches the entries added: two here, one through zzh and
        // one through zzf.
        zzgvv signalSourcesBuilder = zzgvw.zzs(2);
        signalSourcesBuilder.zzh(zzdij.zzc(signalComponent));
        signalSourcesBuilder.zzf(zzebl.zzc((zzebk) this.zzbv.zzv.zzb(), zzfnf.zzc()));
        zzddm signalSources = zzddn.zzd(signalSourcesBuilder.zzi());
        zzdjs renderListeners = (zzdjs) this.zzan.zzb();
        zzdas adState = (zzdas) this.zzz.zzb();
        zzdzt timing = (zzdzt) this.zzbu.zzba.zzb();
        zzcwx adComponent = new zzcwx(adConfig, adParams, eventListeners, adListeners, clientInfo, requestInfo, sessionMonitor, signalSources, renderListeners, adState, timing);
        Context context = (Context) this.zzbv.zzaa.zzb();
        zzcjz renderer = this.zzbq.zzb();
        int format = this.zzbr.zza();
        // zzctz.zza pairs the zzp value of the app component with a fresh zzcxs.zzd read of zzbp,
        // the same call used for adConfig.
        zzcty loadTracker = zzctz.zza((zzdyq) this.zzbu.zzp.zzb(), zzcxs.zzd(this.zzbp));
        zzdmt nativeConfig = this.zzbq.zza();
        // Three entries, one added with zzh and two with zzf, each built from zzbq together with a
        // provider value: zzU, zzY and zzaR.
        zzgvv renderSourcesBuilder = zzgvw.zzs(3);
        renderSourcesBuilder.zzh(zzdmc.zza(this.zzbq, (zzdap) this.zzU.zzb()));
        renderSourcesBuilder.zzf(zzdma.zza(this.zzbq, (zzdmy) this.zzY.zzb()));
        renderSourcesBuilder.zzf(zzdll.zza(this.zzbq, (zzfov) this.zzaR.zzb()));
        zzgvw renderSources = renderSourcesBuilder.zzi();
        // The zzp provider of the app component is read a second time here for the last argument,
        // besides its use inside loadTracker.
        return zzcum.zza(adComponent, context, renderer, format, loadTracker, nativeConfig, new zzdjh(renderSources), (zzdcj) this.zzaX.zzb(), this.zzbu.zzH(),
                (zzdyq) this.zzbu.zzp.zzb());
    }

    /**
     * Returns the value of zzbh, whose provider depends on most of the graph built in the
     * constructor.
     */
    @Override
    public final zzdvm zzi() {
        return (zzdvm) this.zzbh.zzb();
    }

    /**
     * Returns the value of zzbn, which combines zzaH with zzbm.
     */
    @Override
    public final zzdmi zzj() {
        return (zzdmi) this.zzbn.zzb();
    }

    /**
     * Returns the value of zzK; the same provider is also an input of zzL, and through zzL of zzM,
     * zzav and zzaC.
     */
    @Override
    public final zzekq zzk() {
        return (zzekq) this.zzK.zzb();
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
    public final zzdkf zze() {
        throw null;
    }
}
