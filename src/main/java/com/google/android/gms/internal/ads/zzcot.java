/*
 * Assembles, in its constructor, a graph of provider objects from two component arguments and two
 * module arguments, then hands out instances from that graph through its overriding methods. Each
 * provider field is assigned once, from factories fed by component fields, module values and
 * providers assigned on earlier lines, so the assignment order follows the dependencies. Groups of
 * providers are gathered with zzimf builders into set providers, and each finished set is consumed
 * by exactly one factory call. Getters call zzb() on a provider and cast the result, while zzf,
 * zzg and zzh assemble objects from several such results on every call.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcot extends zzdlf {
    /**
     * zzbz and zzbA keep the app and request component arguments so the methods below can read
     * their provider fields after construction, for example zzbA.zzdt in zzf and zzbz.zzba in zzh.
     */
    private final zzcoc zzbz;
    private final zzcov zzbA;
    /**
     * zzbt, zzbu, zzbx and zzby are created in the constructor rather than passed in, and are used
     * only as factory inputs.
     */
    private final zzczl zzbt;
    private final zzdvx zzbu;
    private final zzcxo zzbv;
    private final zzdli zzbw;
    private final zzczg zzbx;
    private final zzdbr zzby;
    /**
     * Each of these providers is assigned exactly once in the constructor; some hold a bare
     * factory result and others the result of wrapping it with zzilt.zza.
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
    final zzimd zzbo;
    final zzimd zzbp;
    final zzimd zzbq;
    final zzimd zzbr;
    final zzimd zzbs;

    // Wires up the providers; each set is built from single and collection contributions.
    public zzcot(zzcoc appComponent, zzcov requestComponent, zzcxo adModule, zzdli formatModule) {
        this.zzbz = appComponent;
        this.zzbA = requestComponent;
        // zzbt is one instance shared by the factories behind zzc, zzax and zzaE, so all three
        // receive the same object.
        this.zzbt = new zzczl();
        this.zzbu = new zzdvx();
        this.zzbv = adModule;
        this.zzbw = formatModule;
        this.zzbx = new zzczg();
        this.zzby = new zzdbr();
        // zza comes straight from the ad module and is an input to many later factories, including
        // those for zzb, zze, zzw, zzA and zzC, so it must be assigned first.
        this.zza = zzcxp.zzc(adModule);
        // Later lines pass on this zzilt.zza-wrapped result, not the bare zzdav factory output.
        this.zzb = zzilt.zza(zzdav.zza(requestComponent.zzK, this.zza, appComponent.zzbu));
        this.zzc = zzilt.zza(zzdab.zza(this.zzbt, this.zzb));
        this.zzd = zzilt.zza(zzctq.zza(appComponent.zzbv));
        this.zze = zzilt.zza(zzctw.zza(this.zza));
        this.zzf = zzilt.zza(zzctp.zza(appComponent.zzi, this.zze, zzdmq.zza()));
        this.zzg = zzilt.zza(zzcti.zza(appComponent.zzf, this.zzf));
        this.zzh = zzilt.zza(zzctn.zza(this.zzf, this.zzd, zzfnb.zza()));
        // zzi combines zzd, zzg and zzh, so those three come first; zzj, zzL, zzaG and zzbj are
        // then each built from zzi, zzfnf.zza() and zze with a different factory class, and zzi
        // also goes directly into zzbs.
        this.zzi = zzilt.zza(zzctm.zza(this.zzd, this.zzg, appComponent.zza, this.zzh, appComponent.zze));
        this.zzj = zzilt.zza(zzctr.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzk = zzdmg.zzc(formatModule);
        this.zzl = zzdvw.zzc(this.zzk);
        this.zzm = zzdvy.zza(this.zzbu, this.zzl);
        // The two counts equal the number of zza and zzb calls that follow: here zzc and zzm are
        // added with zza (2), and zzcM, zzcN and zzj with zzb (3).
        zzimf setBuilder1 = zzimg.zza(2, 3);
        setBuilder1.zzb(requestComponent.zzcM);
        setBuilder1.zzb(requestComponent.zzcN);
        setBuilder1.zza(this.zzc);
        setBuilder1.zzb(this.zzj);
        setBuilder1.zza(this.zzm);
        // The finished set goes only into the zzdcw factory behind zzo, which both zza() and the
        // zzdmx factory behind zzbd read.
        this.zzn = setBuilder1.zzc();
        this.zzo = zzilt.zza(zzdcw.zza(this.zzn));
        this.zzp = zzilt.zza(zzdgp.zza());
        this.zzq = zzilt.zza(zzczn.zza(this.zzp, appComponent.zza));
        this.zzr = zzcxs.zzc(adModule);
        this.zzs = zzcxr.zzc(adModule);
        this.zzt = zzilt.zza(zzeku.zza(appComponent.zzf));
        this.zzu = zzilt.zza(zzdvu.zza());
        this.zzv = zzilt.zza(zzcsp.zza(appComponent.zzf, appComponent.zzV, this.zzt, this.zzu, zzfnf.zza(), appComponent.zzbr, appComponent.zzc));
        this.zzw = zzilt.zza(zzfkr.zza(appComponent.zzan, appComponent.zzam, this.zza, this.zzs, this.zzv, requestComponent.zzbc));
        this.zzx = zzdmf.zza(formatModule);
        this.zzy = zzilt.zza(zzczu.zza(this.zzp, appComponent.zza));
        zzimf setBuilder2 = zzimg.zza(1, 1);
        setBuilder2.zzb(requestComponent.zzcU);
        setBuilder2.zza(this.zzy);
        this.zzz = setBuilder2.zzc();
        this.zzA = zzilt.zza(zzdem.zza(this.zzz, this.zza, this.zzr));
        this.zzB = zzilt.zza(zzdat.zza(this.zzr));
        // This factory takes eighteen inputs, among them zzw, zzx, zzk, zzA and zzB, so it has to
        // follow all of them; appComponent.zzai here is the app component's field, not this
        // class's zzai.
        this.zzC = zzilt.zza(zzctb.zza(appComponent.zzf, zzfnf.zza(), appComponent.zza, appComponent.zzc, this.zzr, this.zza, requestComponent.zzca, this.zzw, this.zzx, this.zzk, appComponent.zzai, requestComponent.zzch, appComponent.zzbs, requestComponent.zzbc, requestComponent.zzcT, this.zzA, this.zzB, requestComponent.zzaN));
        // zzD, zzK, zzT, zzai, zzan, zzay and zzaU each pair zzC with zzfnf.zza() through a
        // different factory class, and each of them is added to a different set.
        this.zzD = zzcys.zza(this.zzC, zzfnf.zza());
        this.zzE = zzilt.zza(zzcsr.zza(this.zza, appComponent.zzaI));
        this.zzF = zzdak.zza(this.zzE, zzfnf.zza());
        // zzG feeds zzH, zzS, zzae, zzaP and zzba, which end up in five different sets.
        this.zzG = zzilt.zza(zzdxw.zza(appComponent.zzf, appComponent.zzbq, appComponent.zzp, this.zzr, this.zza, appComponent.zzak, zzdmq.zza()));
        this.zzH = zzilt.zza(zzczz.zza(this.zzG, zzfnf.zza()));
        this.zzI = zzilt.zza(zzczq.zza(this.zzp, appComponent.zza));
        this.zzJ = zzcxv.zza(this.zzA, zzfnf.zza());
        this.zzK = zzcyu.zza(this.zzC, zzfnf.zza());
        this.zzL = zzilt.zza(zzcto.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzM = zzilt.zza(zzekr.zza(appComponent.zzf, appComponent.zzi, this.zza, this.zzk, appComponent.zzp));
        this.zzN = zzilt.zza(zzdmv.zza(appComponent.zzf, this.zzk, this.zza, appComponent.zzi, this.zzM));
        this.zzO = zzdls.zza(formatModule, this.zzN);
        // Counted as for the first builder: zza adds zzcV, zzcW, zzH, zzI, zzJ, zzK and zzO (7),
        // and zzb adds zzcX, zzcY and zzL (3).
        zzimf setBuilder3 = zzimg.zza(7, 3);
        setBuilder3.zza(requestComponent.zzcV);
        setBuilder3.zza(requestComponent.zzcW);
        setBuilder3.zzb(requestComponent.zzcX);
        setBuilder3.zzb(requestComponent.zzcY);
        setBuilder3.zza(this.zzH);
        setBuilder3.zza(this.zzI);
        setBuilder3.zza(this.zzJ);
        setBuilder3.zza(this.zzK);
        setBuilder3.zzb(this.zzL);
        setBuilder3.zza(this.zzO);
        this.zzP = setBuilder3.zzc();
        // zzQ is the single consumer of this set; zzd() returns its value, and zzW below depends
        // on it.
        this.zzQ = zzilt.zza(zzdcp.zza(this.zzP));
        this.zzR = zzcxq.zzc(adModule);
        this.zzS = zzilt.zza(zzczv.zza(this.zzG, zzfnf.zza()));
        this.zzT = zzcyw.zza(this.zzC, zzfnf.zza());
        zzimf setBuilder4 = zzimg.zza(2, 1);
        setBuilder4.zzb(requestComponent.zzcZ);
        setBuilder4.zza(this.zzS);
        setBuilder4.zza(this.zzT);
        this.zzU = setBuilder4.zzc();
        this.zzV = zzilt.zza(zzdeq.zza(this.zzU));
        // zzW needs both zzQ and zzV, so the builders for zzP and zzU have to be finished before
        // this line; zzW is reused by zzX, zzaQ, zzaV and zzbk and is read again in zzh.
        this.zzW = zzilt.zza(zzdaq.zza(this.zzQ, this.zza, appComponent.zzc, zzfnf.zza(), this.zzR, this.zzV));
        this.zzX = zzdlw.zza(formatModule, this.zzW);
        this.zzY = zzdlz.zzc(formatModule, appComponent.zzf, requestComponent.zzi);
        this.zzZ = zzdln.zzc(formatModule);
        // zzaa depends on zzY and zzZ from the format module; zzab adds it to the next set, and
        // zzh reads zzaa directly.
        this.zzaa = zzilt.zza(zzdmz.zza(this.zzY, appComponent.zzf, appComponent.zzI, this.zzZ, zzdmo.zza(), this.zza));
        this.zzab = zzdmb.zza(formatModule, this.zzaa, zzfnf.zza());
        zzimf setBuilder5 = zzimg.zza(6, 3);
        setBuilder5.zza(requestComponent.zzcO);
        setBuilder5.zzb(requestComponent.zzcP);
        setBuilder5.zzb(requestComponent.zzcQ);
        setBuilder5.zza(requestComponent.zzcS);
        setBuilder5.zza(this.zzq);
        setBuilder5.zza(this.zzD);
        setBuilder5.zza(this.zzF);
        setBuilder5.zzb(this.zzX);
        setBuilder5.zza(this.zzab);
        // This set mixes six zza and three zzb contributions; its consumer zzad is read by zzf,
        // zzg and zzbs and wrapped again by zzaD.
        this.zzac = setBuilder5.zzc();
        this.zzad = zzilt.zza(zzdde.zza(this.zzac));
        this.zzae = zzilt.zza(zzczy.zza(this.zzG, zzfnf.zza()));
        this.zzaf = zzilt.zza(zzczm.zza(this.zzp, appComponent.zza));
        this.zzag = zzilt.zza(zzcyz.zza(appComponent.zzbl, requestComponent.zzi));
        this.zzah = zzilt.zza(zzczw.zza(this.zzag, zzfnf.zza()));
        this.zzai = zzcyr.zza(this.zzC, zzfnf.zza());
        this.zzaj = zzilt.zza(zzdlc.zza(appComponent.zzaE, this.zzs));
        this.zzak = zzdlq.zza(formatModule, this.zzaj);
        zzimf setBuilder6 = zzimg.zza(6, 3);
        setBuilder6.zza(requestComponent.zzda);
        setBuilder6.zza(requestComponent.zzdb);
        setBuilder6.zzb(requestComponent.zzdc);
        setBuilder6.zzb(requestComponent.zzdd);
        setBuilder6.zza(this.zzae);
        setBuilder6.zza(this.zzaf);
        setBuilder6.zzb(this.zzah);
        setBuilder6.zza(this.zzai);
        setBuilder6.zza(this.zzak);
        // The zzdbv result zzam built from this set is what zzc() returns and the first input of
        // zzbs.
        this.zzal = setBuilder6.zzc();
        this.zzam = zzilt.zza(zzdbv.zza(this.zzal));
        this.zzan = zzcyx.zza(this.zzC, zzfnf.zza());
        zzimf setBuilder7 = zzimg.zza(1, 1);
        setBuilder7.zzb(requestComponent.zzde);
        setBuilder7.zza(this.zzan);
        this.zzao = setBuilder7.zzc();
        this.zzap = zzilt.zza(zzdjt.zza(this.zzao));
        this.zzaq = zzilt.zza(zzdki.zza(this.zza, appComponent.zzan));
        this.zzar = zzcyq.zza(this.zzaq, zzfnf.zza());
        zzimf setBuilder8 = zzimg.zza(1, 1);
        setBuilder8.zzb(requestComponent.zzdf);
        setBuilder8.zza(this.zzar);
        this.zzas = setBuilder8.zzc();
        this.zzat = zzilt.zza(zzdkg.zza(this.zzas));
        this.zzau = zzilt.zza(zzdaa.zza(this.zzp, appComponent.zza));
        zzimf setBuilder9 = zzimg.zza(1, 1);
        setBuilder9.zzb(requestComponent.zzdg);
        setBuilder9.zza(this.zzau);
        this.zzav = setBuilder9.zzc();
        this.zzaw = zzilt.zza(zzdkc.zza(this.zzav));
        this.zzax = zzilt.zza(zzdac.zza(this.zzbt, this.zzb));
        this.zzay = zzcyv.zza(this.zzC, zzfnf.zza());
        this.zzaz = zzdlt.zza(formatModule, this.zzN);
        this.zzaA = zzdlp.zza(formatModule, requestComponent.zzK, appComponent.zzi, this.zza, requestComponent.zzi);
        zzimf setBuilder10 = zzimg.zza(9, 4);
        setBuilder10.zza(requestComponent.zzdh);
        setBuilder10.zzb(requestComponent.zzdi);
        setBuilder10.zza(requestComponent.zzdj);
        setBuilder10.zza(requestComponent.zzdk);
        setBuilder10.zzb(requestComponent.zzdl);
        setBuilder10.zzb(requestComponent.zzdm);
        setBuilder10.zzb(requestComponent.zzdn);
        setBuilder10.zza(requestComponent.zzdo);
        setBuilder10.zza(requestComponent.zzdp);
        setBuilder10.zza(this.zzax);
        setBuilder10.zza(this.zzay);
        setBuilder10.zza(this.zzaz);
        setBuilder10.zza(this.zzaA);
        this.zzaB = setBuilder10.zzc();
        // zzaC, built from this thirteen-entry set, is read in zzf, zzg and zzh.
        this.zzaC = zzilt.zza(zzddj.zza(this.zzaB));
        // zzaD wraps zzad, and zzaE then pairs the shared zzbt with zzaD for the following set;
        // zzh also reads zzaD.
        this.zzaD = zzilt.zza(zzcxu.zza(this.zzad));
        this.zzaE = zzczt.zza(this.zzbt, this.zzaD);
        this.zzaF = zzilt.zza(zzczs.zza(this.zzp, appComponent.zza));
        this.zzaG = zzilt.zza(zzctt.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzaH = zzdlu.zza(formatModule, this.zzN);
        this.zzaI = zzdlr.zza(formatModule, this.zzaj);
        this.zzaJ = zzilt.zza(zzday.zza(this.zzr, this.zza, appComponent.zze, appComponent.zzp, appComponent.zzc));
        this.zzaK = zzdly.zza(formatModule, this.zzaJ);
        zzimf setBuilder11 = zzimg.zza(5, 2);
        setBuilder11.zzb(requestComponent.zzdu);
        setBuilder11.zza(this.zzaE);
        setBuilder11.zza(this.zzaF);
        setBuilder11.zzb(this.zzaG);
        setBuilder11.zza(this.zzaH);
        setBuilder11.zza(this.zzaI);
        setBuilder11.zza(this.zzaK);
        this.zzaL = setBuilder11.zzc();
        // zzaM, the consumer of this set, is returned by zzi() and also feeds zzbi and zzbs.
        this.zzaM = zzilt.zza(zzdei.zza(this.zzaL));
        // With a first count of zero the set has only its single zzb contribution.
        zzimf setBuilder12 = zzimg.zza(0, 1);
        setBuilder12.zzb(requestComponent.zzdv);
        this.zzaN = setBuilder12.zzc();
        this.zzaO = zzilt.zza(zzdla.zza(this.zzaN));
        this.zzaP = zzilt.zza(zzczx.zza(this.zzG, zzfnf.zza()));
        this.zzaQ = zzdlo.zza(formatModule, this.zzW);
        zzimf setBuilder13 = zzimg.zza(1, 1);
        setBuilder13.zza(this.zzaP);
        setBuilder13.zzb(this.zzaQ);
        this.zzaR = setBuilder13.zzc();
        this.zzaS = zzilt.zza(zzdgx.zza(this.zzaR));
        this.zzaT = zzilt.zza(zzczp.zza(this.zzp, appComponent.zza));
        this.zzaU = zzcyt.zza(this.zzC, zzfnf.zza());
        this.zzaV = zzdlj.zza(formatModule, this.zzW);
        this.zzaW = zzilt.zza(zzfow.zza(appComponent.zzf, requestComponent.zzbc));
        this.zzaX = zzdlk.zza(formatModule, this.zzaW);
        zzimf setBuilder14 = zzimg.zza(3, 2);
        setBuilder14.zzb(requestComponent.zzdw);
        setBuilder14.zza(this.zzaT);
        setBuilder14.zza(this.zzaU);
        setBuilder14.zzb(this.zzaV);
        setBuilder14.zza(this.zzaX);
        this.zzaY = setBuilder14.zzc();
        // zzaZ is left without a zzilt.zza wrapper; zzbc then combines it with the one-entry set
        // zzbb.
        this.zzaZ = zzdck.zzc(this.zzaY);
        this.zzba = zzilt.zza(zzczo.zza(this.zzG, zzfnf.zza()));
        // A second count of zero means this set takes its single entry through zza only.
        zzimf setBuilder15 = zzimg.zza(1, 0);
        setBuilder15.zza(this.zzba);
        this.zzbb = setBuilder15.zzc();
        this.zzbc = zzilt.zza(zzdcl.zza(this.zzaZ, this.zzbb, zzfnf.zza(), appComponent.zzc));
        // Because zzbd is built from zzo, the first set reaches both zza() and, through zzbe, the
        // set for zzbh.
        this.zzbd = zzilt.zza(zzdmx.zza(this.zzo));
        this.zzbe = zzdmd.zza(this.zzbd);
        this.zzbf = zzdlm.zza(formatModule, this.zzaW);
        zzimf setBuilder16 = zzimg.zza(1, 1);
        setBuilder16.zzb(this.zzbe);
        setBuilder16.zza(this.zzbf);
        this.zzbg = setBuilder16.zzc();
        this.zzbh = zzilt.zza(zzdjq.zza(this.zzbg));
        // zzbi joins zzaM and zzbh, so both must exist before this line; zzj() returns its value.
        this.zzbi = zzilt.zza(zzdmj.zza(this.zzaM, this.zzbh));
        this.zzbj = zzilt.zza(zzcts.zza(this.zzi, zzfnf.zza(), this.zze));
        this.zzbk = zzdlx.zza(formatModule, this.zzW);
        zzimf setBuilder17 = zzimg.zza(0, 3);
        setBuilder17.zzb(requestComponent.zzdA);
        setBuilder17.zzb(this.zzbj);
        setBuilder17.zzb(this.zzbk);
        this.zzbl = setBuilder17.zzc();
        this.zzbm = zzilt.zza(zzdjy.zza(requestComponent.zzK, this.zzbl, this.zza));
        // zzbo is built from zzbn, so zzbn is assigned first; both are also inputs of zzbs.
        this.zzbn = zzilt.zza(zzdbs.zza(this.zzby, requestComponent.zzK, appComponent.zzi, this.zza, appComponent.zzbw));
        this.zzbo = zzilt.zza(zzczh.zza(this.zzbx, requestComponent.zzK, this.zzbn));
        this.zzbp = zzdme.zza(formatModule, appComponent.zza);
        zzimf setBuilder18 = zzimg.zza(1, 1);
        setBuilder18.zzb(requestComponent.zzdB);
        setBuilder18.zza(this.zzbp);
        this.zzbq = setBuilder18.zzc();
        this.zzbr = zzilt.zza(zzdgs.zza(this.zzbq));
        // zzbs is assigned last because it reads twenty-one providers from all over the graph;
        // appComponent.zzai, zzak, zzan, zzp and zzba are the app component's fields, not this
        // class's fields of the same names.
        this.zzbs = zzilt.zza(zzdvo.zza(this.zzam, this.zzad, requestComponent.zzdz, this.zzaM, requestComponent.zzdt, appComponent.zza, this.zzbm, this.zzi, this.zzbo, this.zzbn, appComponent.zzai, this.zzbr, appComponent.zzak, appComponent.zzan, appComponent.zzp, this.zzaw, this.zzv, this.zzu, appComponent.zzba, this.zzaJ, this.zzB));
    }

    @Override
    public final zzdcv zza() {
        // The value comes from zzo, the consumer of the first set, cast to zzdcv.
        return (zzdcv) this.zzo.zzb();
    }

    @Override
    public final zzdbu zzc() {
        return (zzdbu) this.zzam.zzb();
    }

    @Override
    public final zzdco zzd() {
        return (zzdco) this.zzQ.zzb();
    }

    @Override
    public final zzdkf zze() {
        return (zzdkf) this.zzat.zzb();
    }

    @Override
    public final zzeqb zzf() {
        // Every call fetches ten values from providers, one of them zzdt on the request component
        // rather than a field of this class; zzg passes the same ten values in the same order to
        // zzepv.
        return new zzeqb((zzdbu) this.zzam.zzb(), (zzdkb) this.zzaw.zzb(), (zzdco) this.zzQ.zzb(), (zzddd) this.zzad.zzb(), (zzddi) this.zzaC.zzb(), (zzdha) this.zzbA.zzdt.zzb(), (zzdeh) this.zzaM.zzb(), (zzdkz) this.zzaO.zzb(), (zzdgw) this.zzaS.zzb(), (zzdcj) this.zzbc.zzb());
    }

    @Override
    public final zzepv zzg() {
        return new zzepv((zzdbu) this.zzam.zzb(), (zzdkb) this.zzaw.zzb(), (zzdco) this.zzQ.zzb(), (zzddd) this.zzad.zzb(), (zzddi) this.zzaC.zzb(), (zzdha) this.zzbA.zzdt.zzb(), (zzdeh) this.zzaM.zzb(), (zzdkz) this.zzaO.zzb(), (zzdgw) this.zzaS.zzb(), (zzdcj) this.zzbc.zzb());
    }

    @Override
    public final zzdle zzh() {
        // Everything here is gathered on each call; zzcxp.zzd(this.zzbv) runs twice, once for
        // adConfig and once inside the zzdbp argument, and zzbA.zze() likewise runs twice.
        zzfjv targeting = zzcxs.zzd(this.zzbv);
        zzfjk adConfig = zzcxp.zzd(this.zzbv);
        zzdcv clickListeners = (zzdcv) this.zzo.zzb();
        zzddi eventListeners = (zzddi) this.zzaC.zzb();
        zzfgy requestParams = this.zzbA.zze().zzo();
        zzdbp adInfo = new zzdbp(zzcxp.zzd(this.zzbv), this.zzbv.zzd(), (zzelc) this.zzbA.zzbW.zzb(), this.zzbv.zzc(), (String) this.zzbA.zzj.zzb());
        zzdgn tracker = (zzdgn) this.zzp.zzb();
        zzdhw requestConfig = this.zzbA.zze();
        // Capacity 2 matches the two entries added next, one through zzh and one through zzf.
        zzgvv listBuilder = zzgvw.zzs(2);
        listBuilder.zzh(zzdij.zzc(requestConfig));
        listBuilder.zzf(zzebl.zzc((zzebk) this.zzbA.zzq.zzb(), zzfnf.zzc()));
        // The eleven arguments are positional, so the order of targeting, adConfig and the rest
        // has to match the zzcwx constructor; the list built above is passed through zzddn.zzd
        // first.
        zzcwx adComponents = new zzcwx(targeting, adConfig, clickListeners, eventListeners, requestParams, adInfo, tracker, zzddn.zzd(listBuilder.zzi()), (zzdjs) this.zzap.zzb(), (zzdas) this.zzB.zzb(), (zzdzt) this.zzbz.zzba.zzb());
        Context context = (Context) this.zzbA.zzK.zzb();
        zzdli module = this.zzbw;
        zzcjz formatValue = module.zzb();
        // Capacity 3 matches the three entries added next, each made by a format-module helper
        // from the current value of zzW, zzaa or zzaW.
        zzgvv moduleListBuilder = zzgvw.zzs(3);
        moduleListBuilder.zzh(zzdmc.zza(module, (zzdap) this.zzW.zzb()));
        moduleListBuilder.zzf(zzdma.zza(module, (zzdmy) this.zzaa.zzb()));
        moduleListBuilder.zzf(zzdll.zza(module, (zzfov) this.zzaW.zzb()));
        zzdjh handlers = new zzdjh(moduleListBuilder.zzi());
        // All inputs except module.zza() and zzbz.zzH() are provider reads; zzdmh.zza builds the
        // returned zzdle from them.
        return zzdmh.zza(adComponents, context, formatValue, handlers, module.zza(), (zzcxt) this.zzaD.zzb(), (zzfwr) this.zzbz.zzbA.zzb(), (zzdcj) this.zzbc.zzb(), this.zzbz.zzH(), (zzdyq) this.zzbz.zzp.zzb());
    }

    @Override
    public final zzdeh zzi() {
        // Returns the value of zzaM, the same provider passed to zzbi and zzbs.
        return (zzdeh) this.zzaM.zzb();
    }

    @Override
    public final zzdmi zzj() {
        // The value comes from zzbi, which depends on both zzaM and zzbh.
        return (zzdmi) this.zzbi.zzb();
    }

    @Override
    public final zzdvm zzk() {
        // Reads zzbs, the provider assigned last in the constructor.
        return (zzdvm) this.zzbs.zzb();
    }

    @Override
    public final zzekq zzl() {
        // zzM is the zzekr result that also feeds zzN and, through it, zzO, zzaz and zzaH.
        return (zzekq) this.zzM.zzb();
    }

    @Override
    public final zzddd zzb() {
        throw null;
    }
}
